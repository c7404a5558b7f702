/*
 * Runs the first-launch consent screen. It picks one of two layouts by screen aspect ratio, then
 * reads the "IsFirstRunWelcome" flag from the "AppStartFirstActions" preferences: when the flag is
 * false it opens MainActivity and finishes at once. Otherwise it builds the agreement text,
 * turning the terms and policy substrings into coloured, underlined spans handled by HelpLinkSpanA
 * and HelpLinkSpanB, and gives the agree button a PressAnimationClickListener. setFirstRun is the
 * static writer for the same flag that isFirstRun reads.
 */
package camera.editor.artist.cam.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import camera.editor.artist.cam.MainActivity;
import camera.editor.artist.cam.R;

import com.umeng.analytics.MobclickAgent;

import app.about.PressAnimationClickListener;
import app.about.HelpLinkSpanA;
import app.about.HelpLinkSpanB;

public class CameraPrivacyActivity extends AppCompatActivity {

    public TextView privacyPolicy;
    public TextView tapAgree;
    public SpannableStringBuilder spannableText;

    /**
     * Static accessor so helpers holding the activity can reach the agree button.
     */
    public static TextView getAgreeButton(CameraPrivacyActivity activity) {
        return activity.tapAgree;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init layout
        float rate = (getResources().getDisplayMetrics().heightPixels * 1.0f) / (getResources().getDisplayMetrics().widthPixels * 1.0f);
        if (rate > 1.9) {
            setContentView(2131492916);
        } else {
            setContentView(2131492914);
        }

        getApplicationContext();
        MobclickAgent.EScenarioType appScenario = MobclickAgent.EScenarioType.E_UM_NORMAL;

        // The flag defaults to true when never written, so a fresh install always reaches the
        // consent branch.
        if (! isFirstRun(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            privacyPolicy = findViewById(R.id.gdpr_webview);
            tapAgree = findViewById(R.id.i_agree_btn);
            tapAgree.setOnClickListener(new PressAnimationClickListener(this));

            try {
                String terms = getResources().getString(2131689966);
                String policy = getResources().getString(2131689862);
                String body = getResources().getString(2131689965);
                spannableText = new SpannableStringBuilder(body);
                // The body string must contain both the terms and policy strings; indexOf would
                // otherwise return -1 and setSpan rejects a negative start.
                int termsIndex = body.indexOf(terms);
                spannableText.setSpan(new HelpLinkSpanA(this), termsIndex, terms.length() + termsIndex, 33);
                spannableText.setSpan(new ForegroundColorSpan(-12202497), termsIndex, terms.length() + termsIndex, 33);
                spannableText.setSpan(new UnderlineSpan(), termsIndex, terms.length() + termsIndex, 33);
                int policyIndex = body.indexOf(policy);
                spannableText.setSpan(new HelpLinkSpanB(this), policyIndex, policy.length() + policyIndex, 33);
                spannableText.setSpan(new ForegroundColorSpan(-12202497), policyIndex, policy.length() + policyIndex, 33);
                spannableText.setSpan(new UnderlineSpan(), policyIndex, policy.length() + policyIndex, 33);
                // LinkMovementMethod is what routes taps on the text to the click spans set above.
                privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                privacyPolicy.setText(spannableText);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("CameraPrivacyActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("CameraPrivacyActivity");
        // Reapplies the movement method and the built text on every resume, after the onCreate
        // setup.
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicy.setText(spannableText);
    }

    public boolean isFirstRun(Context context) {
        // Reads the flag in private mode with true as default, matching the key setFirstRun
        // writes.
        return context.getSharedPreferences("AppStartFirstActions", 0).getBoolean("IsFirstRunWelcome", true);
    }

    public static void setFirstRun(Context context, boolean state) {
        // apply commits the change asynchronously, so a read on the same preferences object still
        // sees the new value at once.
        context.getSharedPreferences("AppStartFirstActions", 0).edit().putBoolean("IsFirstRunWelcome", state).apply();
    }

}
