/*
 * One page of the guide: it shows an image and, on page index 1, an enter button. Pressing it
 * saves the current version name as the seen guide version. It then opens MainActivity with
 * content if the user is logged in, or LoginActivity if not, and finishes the host activity.
 * newInstance sets values both on fields and in the arguments bundle, and onCreate reads them back
 * so a recreated fragment keeps them.
 */
package com.gardetix.yuer.yisheng.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BasePageFragment;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.utils.ImeiUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;

public final class YindaoPageFragment extends BasePageFragment {

	private ImageView imageView;

	private ImageButton enterBtn;

	private int pageIndex;
	private int imageRes = 2131100014;
	private String content;

	/**
	 * The values go into the arguments as well as the fields, because fields are lost when the
	 * system recreates the fragment.
	 */
	public static YindaoPageFragment newInstance(int pageIndex, int imageRes, String content) {
		YindaoPageFragment f = new YindaoPageFragment();

		f.pageIndex = pageIndex;
		f.imageRes = imageRes;
		f.content = content;

		Bundle args = new Bundle();
		args.putInt("pageIndex", pageIndex);
		args.putInt("imageRes", imageRes);
		args.putString("content", content);
		f.setArguments(args);

		return f;
	}

	private void setupViews() {
		imageView.setImageResource(imageRes);

		// Only page index 1 shows the enter button; the listener is set on every page, but hidden
		// buttons cannot be pressed.
		if (pageIndex == 1) {
			enterBtn.setVisibility(View.VISIBLE);
		} else {
			enterBtn.setVisibility(View.GONE);
		}

		enterBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The version is saved before leaving, so the same app version skips the guide
				// next time.
				SPUtils.saveYindaoVersion(getActivity(), ImeiUtil.getVersionName(getActivity()));
				onEnterClicked();
			}
		});
	}

	private void onEnterClicked() {
		if (SPUtils.isLogin(getActivity())) {
			gotoMain();
		} else {
			gotoLogin();
		}
	}

	private void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), LoginActivity.class);
		startActivity(intent);
		getActivity().finish();
	}

	private void gotoMain() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), MainActivity.class);
		intent.putExtra("content", content);
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// Each current field value serves as the default, so a missing key keeps what
			// newInstance or the field initializer set.
			pageIndex = args.getInt("pageIndex", pageIndex);
			imageRes = args.getInt("imageRes", imageRes);
			content = args.getString("content", content);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are found and configured here, after onCreate has restored pageIndex, imageRes and
		// content.
		View view = inflateContentView(inflater, container, -1, 2131296417);

		imageView = (ImageView) view.findViewById(R.id.imageView);
		enterBtn = (ImageButton) view.findViewById(R.id.enterBtn);

		setupViews();

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
