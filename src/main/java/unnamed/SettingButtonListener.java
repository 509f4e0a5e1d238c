/*
 * Passes a tap on the settings button, with the tapped view, to the main activity's
 * OnSettingBtnClicked.
 */
package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.CalmedexActivity;

public class SettingButtonListener implements View.OnClickListener {
    final CalmedexActivity activity;

    public SettingButtonListener(CalmedexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.OnSettingBtnClicked(v);
    }
}
