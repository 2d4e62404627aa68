/*
 * Shows a non-cancelable dialog with four ringtone targets and reports the picked one to a
 * ChooseCallBack as an integer code. Each choice button calls onOpen before dismissing. Cancel
 * records "isRate" as true in Prefs, dismisses, then calls onClose. The callback is used without a
 * null check, so show needs a non-null one.
 */
package usa.titan.launcher.dragon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;

import usa.titan.launcher.dragon.utils.Prefs;

public class ChosseRingtoneDialog {

    private TextView btnRing;
    private TextView btnNoti;
    private TextView btnAlarm;
    private TextView btnAll;

    private RelativeLayout adViewContainer;
    private Activity activity;

    public ChosseRingtoneDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new Dialog and rebinds the button fields, so the fields point at the most
     * recently shown dialog.
     */
    public void show(final ChooseCallBack callBack) {
        this.activity = activity;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layou_chooseringtone);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnRing = (TextView) dialog.findViewById(R.id.btnRing);
        btnAlarm = (TextView) dialog.findViewById(R.id.btnAlarm);
        btnNoti = (TextView) dialog.findViewById(R.id.btnNoti);
        btnAll = (TextView) dialog.findViewById(R.id.btnAll);
        adViewContainer = (RelativeLayout) dialog.findViewById(R.id.adViewContainer);

        btnRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes sent to onOpen are 0 for the ring button, 1 for alarm, 2 for notification
                // and 3 for all; implementations must use the same mapping.
                callBack.onOpen(0);
                dialog.dismiss();
            }
        });
        btnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onOpen(1);
                dialog.dismiss();
            }
        });
        btnNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onOpen(2);
                dialog.dismiss();
            }
        });
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onOpen(3);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the "isRate" preference here is the only lasting effect of this dialog.
                Prefs prefs = new Prefs(activity);
                prefs.setBoolean("isRate", true);

                dialog.dismiss();
                callBack.onClose();
            }
        });

        dialog.show();
    }

    /**
     * Every button of the dialog calls one of these two methods and dismisses the dialog.
     */
    public interface ChooseCallBack {
        void onClose();

        void onOpen(int type);
    }
}
