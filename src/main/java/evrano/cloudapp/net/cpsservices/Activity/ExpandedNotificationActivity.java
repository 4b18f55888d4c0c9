/*
 * Fills a detail screen from the extras of the intent that opened it. The title and description go
 * straight into text views, and Glide loads the image only when a URL is present.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.R;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows a tapped push notification in full: its title, its text and its picture.
 */
public class ExpandedNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expanded_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extras bundle is read without a null check, so this screen must be started with the
        // notification keys set.
        Bundle bundle = getIntent().getExtras();
        TextView txt_title = (TextView) findViewById(R.id.txt_expanded_notification_title);
        TextView txt_description = (TextView) findViewById(R.id.txt_expanded_notification_description);
        ImageView img_notification = (ImageView) findViewById(R.id.img_expanded_notification);
        txt_title.setText(bundle.getString(Constants.NOTIFICATION_TITLE_KEY));
        txt_description.setText(bundle.getString(Constants.NOTIFICATION_DESCRIPTION_KEY));
        String imageUrl = bundle.getString(Constants.NOTIFICATION_IMAGE_URL_KEY);
        // With no image URL the image view is removed from the layout. Otherwise the launcher icon
        // shows as a placeholder until the picture loads.
        if (Smart.isStringNullOrEmpty(imageUrl)) {
            img_notification.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(imageUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(img_notification);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
