package demo.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.calmeto.jzwdsj.nearme.gamecenter.R;

/** Shows the app's privacy policy, opened by JSBridge.privacyPolicy. */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
