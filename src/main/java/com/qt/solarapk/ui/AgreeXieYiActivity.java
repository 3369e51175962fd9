/*
 * Shows the privacy-consent screen. initView sets up a header with no back arrow and opens a modal
 * dialog. The dialog's text makes the two agreement titles clickable through spans, and its two
 * buttons get decline and confirm listeners. initData then hooks the header's back callback to
 * this activity.
 */
package com.qt.solarapk.ui;

import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.view.HeaderLayout;

/**
 * @ClassName: AgreeXieYiActivity
 * @Description: 同意隐私政策 Activity
 */
public class AgreeXieYiActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {
	
	private HeaderLayout headerLayout;
	
	
	@Override
	public final void initView() {
		setContentView(R.layout.activity_agree_xieyi);
		headerLayout = findViewById(R.id.head_agree_xieyi);
	    headerLayout.setTitle("隐私政策");
		headerLayout.setLeftVisibility(View.GONE);
		headerLayout.hideRightImage();
		// The dialog is shown before its window gets the custom layout, because an AlertDialog
		// installs its own content when it is shown and would replace a layout set earlier.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// Not cancelable, so Back and outside taps don't dismiss it and the buttons' listeners are
		// left to act on it.
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setContentView(R.layout.dialog_initmate);
			window.setGravity(Gravity.CENTER);
			TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
			TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
			TextView tvAgree = (TextView) window.findViewById(R.id.tv_agree);
			SpannableStringBuilder builder = new SpannableStringBuilder(
					"    感谢您对本软件晴天电站APP的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《服务协议》内的所有条款，尤其是:\n" +
							" 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
							" 2. 约定我们的限制责任、免责条款;\n" +
							" 3.其他以颜色或加粗进行标识的重要条款。\n" +"如您对以上协议有任何疑问，可通过人工客服或发邮件至support@mail.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
			String privacy_policy = "《隐私政策》";
			// The first 《 in the text opens 《隐私政策》 and the last opens 《服务协议》. Each span covers six
			// characters from that point, which is the length of its title.
			int privacyStart = builder.toString().indexOf("《");
			builder.setSpan(new PrivacyPolicySpan(this), privacyStart, privacyStart + privacy_policy.length(), 0);
			String agreement = "《服务协议》";
			int agreementStart = builder.toString().lastIndexOf("《");
			builder.setSpan(new AgreementLinkSpan(this), agreementStart, agreementStart + agreement.length(), 0);

			// LinkMovementMethod is needed for taps on the spans to reach their click handlers.
			tvContent.setMovementMethod(LinkMovementMethod.getInstance());
			tvContent.setText(builder, TextView.BufferType.SPANNABLE);
			tvCancel.setOnClickListener(new AgreeDeclineListener(this, dialog));
			tvAgree.setOnClickListener(new AgreeConfirmListener(this, dialog));
		}
	}

	@Override
	public final void initData() {
		headerLayout.setListener(this);
	}

	@Override
	public final void handleClick(View view) {
	}

	@Override
	public final void onBackClick() {
	}
}
