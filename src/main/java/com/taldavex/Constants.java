/*
 * Static helpers shared by the screens. One shows a blocking error dialog that closes the calling
 * activity when its button is pressed, and the other turns service timestamps into display text.
 */
package com.taldavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Ekranlarin ortak kullandigi yardimci methodlar.
 */
public class Constants {

    /**
     * Hata diyalogunu gosterir; butona basilinca diyalog ve activity kapanir.
     */
    public static void mShowErrorDialog(final Activity activity, String title, String message, String buttonText) {
        // Because the dialog is not cancelable, back presses and outside taps do nothing, so the
        // positive button is the only way out of it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Finishing after the dismiss takes the user back to the previous screen
                        // in the task.
                        activity.finish();
                    }
                }).show();
    }

    /**
     * Servisin "yyyy-MM-dd HH:mm:ss" tarihini "dd.MM.yyyy HH:mm" yapar; okunamayan metin oldugu
     * gibi doner.
     */
    public static String mFormatDate(String date) {
        try {
            // Locale.US keeps the month and digit handling fixed whatever the device language is.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year, so such text reaches the catch and comes back unchanged.
            input.setLenient(false);
            // Reorders the fields to day.month.year and drops the seconds.
            return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(input.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
