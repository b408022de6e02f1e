/*
 * Shows this app's installed version name on the about screen, falling back to a fixed message
 * when the package manager cannot find the app's own package.
 */
package com.alnora.webreader.ui.more;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.example.webreader.R;
import com.alnora.webreader.ui.BaseActivity;

public class AboutUsActivity extends BaseActivity {
	

	private TextView versionTx;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		versionTx=(TextView)findViewById(R.id.versionTx);
/**获得APK的版本名称*/
 try {
    // Flags 0 asks for the basic package info only, which already includes versionName.
    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
    String version = packageInfo.versionName;
    versionTx.setText(version);
} catch (PackageManager.NameNotFoundException e) {
    // Reached only if the lookup fails; the placeholder keeps the field from staying blank.
    versionTx.setText("暂无版本信息");
}

	}

}
