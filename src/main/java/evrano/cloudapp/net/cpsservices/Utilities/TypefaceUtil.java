package evrano.cloudapp.net.cpsservices.Utilities;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class TypefaceUtil {

    /**
     * Replaces one of Typeface's static default fonts (DEFAULT, SERIF, ...) with the font asset, so
     * views that use it show the app font. A name that is not such a font (NORMAL is a style number) is left alone.
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            if (defaultFontTypefaceField.getType() == Typeface.class) {
                defaultFontTypefaceField.setAccessible(true);
                defaultFontTypefaceField.set(null, customFontTypeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
