/*
 * Shows a privacy policy page bundled in the app's assets inside a WebView, loads a banner ad on
 * open, and gives a back image that acts like the system back key.
 */
package com.evnenex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PrivacyPolicyActivity extends Activity {


	WebView wbPrivacyPolicy;
	ImageView imageViewBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);



		wbPrivacyPolicy = (WebView) findViewById(R.id.privacypolicyweb);
		imageViewBack   = (ImageView) findViewById(R.id.imageViewBack);

		wbPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
		// The page comes from the APK's asset folder, so it loads without network access.
		wbPrivacyPolicy.loadUrl("file:///android_asset/html/privacypolicy.html");
		
		imageViewBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Routing through onBackPressed keeps the on-screen back image and the system back
				// key on one path.
				PrivacyPolicyActivity.this.onBackPressed();
			}
		});
	}
	

	
	
}
