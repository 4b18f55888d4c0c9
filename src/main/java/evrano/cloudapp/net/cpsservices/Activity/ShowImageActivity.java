/*
 * Shows one image, located by the launching intent's "FilePath" extra, in a zoomable PhotoView
 * under a toolbar with an up arrow. onCreate hands the path to Glide only when
 * Smart.isNetworkAvailable reports a connection; otherwise it shows a long toast instead. The
 * Glide listener hides the progress bar once loading ends either way, and the toolbar's home item
 * is routed to the back behaviour.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.R;

import uk.co.senab.photoview.PhotoView;

public class ShowImageActivity extends AppCompatActivity {
    private Activity CurrentActivity = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this,toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Intent.getExtras() returns null when the intent carries no extras, so a caller must
        // always put "FilePath"; a bundle lacking just that key yields a null path.
        final String path = getIntent().getExtras().getString("FilePath");

        final PhotoView image_view = (PhotoView) findViewById(R.id.show_img);
        final ProgressBar progress = (ProgressBar) findViewById(R.id.progress);

        if (Smart.isNetworkAvailable(CurrentActivity)) {
            // fitCenter scales the whole image into the view; the launcher icon shows while
            // loading and also replaces the image if loading fails.
            Glide.with(this)
                    .load(path)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(image_view);
        } else {
            // Offline, the progress bar stays visible, since only the Glide listener hides it.
            CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow enabled in onCreate arrives as android.R.id.home and is treated as a back
        // press, which finishes this screen.
        if (id == android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
