/*
 * Lets the user pick an image. It opens with a bucket list fragment, swaps in an image fragment
 * for the chosen bucket, and ends with the picked file's details as the activity result.
 */
package com.brinelin.imageeditlibrary.picchooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.brinelin.imageeditlibrary.BaseActivity;

import app.picker.BucketFragment;
import app.picker.ImageFragment;

public class SelectPictureActivity extends BaseActivity {

	/**
	 * The name argument is stored under the "dateTaken" key, and the caller receives the path,
	 * that value and the size under these three keys.
	 */
	public void returnResult(String path, String name, long size) {
		final Intent i = new Intent();
		i.putExtra("imgPath", path);
		i.putExtra("dateTaken", name);
		i.putExtra("imageSize", size);
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	/**
	 * Opens a bucket.
	 *
	 * @param bucket
	 *            The bucket ID.
	 */
	public void openBucket(int bucket) {
		final Bundle b = new Bundle();
		b.putInt("bucket", bucket);
		final Fragment f = new ImageFragment();
		f.setArguments(b);
		// Adding this to the back stack makes Back return to the bucket list instead of closing
		// the activity.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).addToBackStack((String) null).commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		// Set before any pick, so leaving without choosing reports RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED);
		final BucketFragment bf = new BucketFragment();
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(android.R.id.content, bf);
		ft.commit();
	}

}
