/*
 * Shows a full-screen about screen whose back button gets a BackClickListener built from this
 * activity. The fragment content is shown by a ShowAboutFragmentTask posted to the decor view, so
 * it runs from the main thread's queue after onCreate has returned.
 */
package camera.editor.artist.cam.privacy;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import camera.editor.artist.cam.R;

import app.about.BackClickListener;
import app.about.ShowAboutFragmentTask;

public class HomeAboutActivity extends AppCompatActivity {

    public ImageButton backButton;

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            overridePendingTransition(0, 2130771983);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492900);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);

        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new BackClickListener(this));

        getWindow().getDecorView().post(new ShowAboutFragmentTask(this));
    }

}
