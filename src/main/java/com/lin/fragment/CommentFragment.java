/*
 * Shows one ROM's detail screen: an icon header, a like count and download/play buttons above a
 * pull-to-refresh list of the ROM's comments. initData reads the RomEntity from the activity
 * intent, and the click handlers, createLoader and the callbacks all dereference that rom. A
 * download tap starts a DownloadRequest that reports back through this fragment's RequestListener
 * methods. When the download finishes they store the saved path in RomDatabase and swap the
 * download button for the play button. Likes and comments go through the request manager with
 * FavoriteCallback and CommentCallback, and onDestroy cancels whichever of the three requests were
 * started.
 */
package com.lin.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lin.R;
import com.lin.ad.AdViewFactory;
import com.lin.app.AppUtils;
import com.lin.app.MApplication;
import com.lin.data.BaseListLoaderData;
import com.lin.data.CommentLoaderManager;
import com.lin.data.LoaderModel;
import com.lin.db.RomDatabase;
import com.lin.entity.Comment;
import com.lin.entity.RomEntity;
import com.lin.http.api.ApiRequest;
import com.lin.http.core.HttpFailure;
import com.lin.http.core.HttpRequest;
import com.lin.http.core.RequestListener;
import com.lin.http.download.DownloadRequest;
import com.lin.http.util.KeyGenerator;
import com.lin.pull.PullListLayout;
import com.lin.util.AppPaths;
import com.lin.util.AppState;
import com.lin.util.RomInstaller;
import com.lin.util.UiUtils;
import com.lin.view.MNetImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CommentFragment extends BaseListFragment<Comment> implements
		OnClickListener, CommentListener, RequestListener {
	// rom
	RomEntity rom;
	// 下载请求
	private DownloadRequest downloadRequest;
	// 点赞请求
	private ApiRequest favoriteRequest;
	// 评论请求
	private ApiRequest commentRequest;
	// 评论提交对话框
	private CommentDialog commentDialog;
	// 图片
	private MNetImageView iconView;
	// 进度条
	private ProgressBar progressBar;
	// 下载路径
	private String downloadPath;
	// 列表
	private PullListLayout listLayout;
	// 下载按钮
	private TextView playButton,downloadButton;
	//点赞数
	TextView upCountText;

	/**
	 * Builds two list headers: the icon header is added straight to the ListView, and the
	 * button/progress header goes through PullListLayout.addHeader. The views found here are used
	 * later by initData, onClick and the request callbacks, so this must run before them.
	 */
	@Override
	public final View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.comment_fragment, null);
		listLayout = (PullListLayout) view.findViewById(R.id.list);
		View iconHeaderView = inflater.inflate(R.layout.rom_icon, null);
		iconView = (MNetImageView) iconHeaderView.findViewById(R.id.icon);
		listLayout.getListView().addHeaderView(iconHeaderView);
		View headerView = inflater.inflate(R.layout.rom_header, null);
		upCountText = (TextView)headerView.findViewById(R.id.down_count);
		progressBar = (ProgressBar) headerView.findViewById(R.id.loading);
		listLayout.addHeader(headerView);
		playButton = (TextView)headerView.findViewById(R.id.btn_play);
		downloadButton = (TextView) headerView.findViewById(R.id.tv_download);
		return view;
	}

	@Override
	public final void initView(View v) {
		v.findViewById(R.id.comment).setOnClickListener(this);
		v.findViewById(R.id.btn_download).setOnClickListener(this);
		v.findViewById(R.id.btn_up).setOnClickListener(this);
		// The ad container is optional in the layout, and any failure creating or adding the ad
		// view is printed and ignored so the rest of the screen still works.
		try {
			if (v.findViewById(R.id.add_bd) != null)
				((RelativeLayout) v.findViewById(R.id.add_bd))
						.addView(new AdViewFactory().createAdView(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void initData() {
		// The launching intent must carry a RomEntity under "rom", because rom.id is read on the
		// next lines.
		rom = ((RomEntity)getActivity().getIntent().getSerializableExtra("rom"));
		RomDatabase.init(getActivity());
		// A saved database row means the ROM is already on disk, so its stored file name is copied
		// onto rom and the play button replaces the download button.
		RomEntity temp = RomDatabase.find(rom.id);
		// The like count is shown only when positive; with zero the header keeps the text from its
		// layout.
		if (isAdded() && rom.up > 0)
			upCountText.setText(MApplication.getInstance()
					.getString(R.string.down_count)
					+ rom.up);
		if (temp != null) {
			rom.fname = temp.fname;
			playButton.setVisibility(View.VISIBLE);
			downloadButton.setVisibility(View.GONE);
		} else {
			playButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.VISIBLE);
		}		
		iconView.loadImage(rom.icon, true);
	}

	@Override
	public final String getTitle() {
		return "" + getParam("title");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_download:
			// A null fname means the ROM isn't downloaded yet. The progress bar doubles as a busy
			// flag: a download starts only while it is GONE, so repeated taps don't start
			// duplicate downloads, and installing is skipped while one runs.
			if (rom.fname == null) {
				if (rom.dUrl != null && progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
					Map<String, String> headerMap = new HashMap<String, String>();
					headerMap.put("User-Agent","Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
					headerMap.put("bdshare_firstime",
							String.valueOf(System.currentTimeMillis()));
					headerMap.put("domain", "nesyouxi.net");
					headerMap.put("referer", "http://nesyouxi.net/nes/7542/");
					// The save path is the ROM directory plus a key generated from the download
					// URL with a .nes suffix. onRequestFinish later stores this same path as
					// rom.fname.
					downloadPath = AppPaths.romDir + File.separator
							+ KeyGenerator.getInstance().generate(rom.dUrl)
							+ ".nes";
					String url = rom.dUrl;
					// Only URLs containing that host get their file segment re-encoded by
					// encodeFileUrl; any other URL is requested exactly as stored.
					if (rom.dUrl.contains("nesyouxi.net")) {
						url =encodeFileUrl(rom.dUrl);
					}
					downloadRequest = DownloadRequest.create(url,
							headerMap);
					downloadRequest.setSavePath(downloadPath);
					// Progress, failure and completion come back to this fragment through
					// onRequestProgress, onRequestFailed and onRequestFinish.
					MApplication
							.getInstance()
							.getDownloadManager()
							.execute(downloadRequest,this);
				}
			} else {
				if (progressBar.getVisibility() == View.GONE) {
					RomInstaller.install(rom.fname, this);
				}
			}
			break;
		case R.id.comment:
			// The dialog is created once and reused on later taps, with this fragment receiving
			// its onCommentCommit.
			if (commentDialog == null) {
				commentDialog = new CommentDialog(rom);
				commentDialog.setCommentListener(this);
			}
			commentDialog.show(getActivity().getSupportFragmentManager(),
					"comment");
			break;
		case R.id.btn_up:
			// Likes are remembered per ROM id in AppState.likedRomIds, which FavoriteCallback
			// fills on success. A ROM that is already liked only gets a toast, with no second
			// request.
			if (!AppState.likedRomIds.contains(rom.id + "")) {
				Map<String, String> up = new HashMap<String, String>();
				up.put("type", "11");
				up.put("romId", rom.id + "");
				favoriteRequest = AppUtils
						.createRequest("http://203.0.113.10/nes.action?m=index", up,
								null);
				MApplication
						.getInstance()
						.getRequestManager()
						.execute(favoriteRequest,
								new FavoriteCallback(this, this));
			} else {
				if (UiUtils.isAlive(this))
					Toast.makeText(
							getActivity(),
							R.string.favorite_exisit, 500).show();
			}
			break;
		}
	}

	// 加载评论
	@Override
	public final BaseListLoaderData<Comment> createLoader() {
		// Comment pages are requested with the fixed type value and this ROM's id, and the
		// loader's own loading indicator is turned off.
		LoaderModel model = new LoaderModel(1, 5,
				"http://203.0.113.10/nes.action?m=index");
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "12");
		params.put("romId", rom.id + "");
		model.params.putAll(params);
		model.isShowLoading = false;
		return new CommentLoaderManager(this, model);
	}

	@Override
	public final PullListLayout getPullListLayout() {
		return listLayout;
	}

	@Override
	public void onRequestFailed(HttpRequest request, HttpFailure failure) {
		// A failed download only hides the progress bar, which lets the next download tap in
		// onClick try again.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onRequestFinish(HttpRequest request, HttpFailure failure) {
		// Marks the ROM as downloaded: downloadPath becomes its file name, and it is saved in
		// RomDatabase. AppState.romsChanged is set so that RomGridFragment reloads its grid on its
		// next onResume.
		progressBar.setVisibility(View.GONE);
		rom.fname = downloadPath;
		AppState.romsChanged = true;
		RomDatabase.init(getActivity());
		RomDatabase.save(rom);
		playButton.setVisibility(View.VISIBLE);
		downloadButton.setVisibility(View.GONE);
	}

	@Override
	public void onRequestProgress(HttpRequest request, int current, int length) {
		// Converts to a percentage, and the length check avoids dividing by zero when the size is
		// unknown. For example, 300 of 1200 bytes gives 300*100/1200 = 25.
		if (length > 0)
			progressBar.setProgress(current * 100 / length);
	}

	@Override
	public void onRequestStart(HttpRequest request) {

	}

	private static String encodeFileUrl(String s) {
		String temp = s.substring(s.indexOf("file") + 5, s.lastIndexOf("."))
				.replace("&amp;", "&");
		StringBuffer buffer = new StringBuffer(s.substring(0,
				s.indexOf("file") + 5));
		char[] ch = temp.toCharArray();
		for (int i = 0; i < ch.length; i++) {
			if (ch[i] == '(' || ch[i] == ')')
				buffer.append(ch[i]);
			else if (ch[i] == ' ')
				buffer.append("%20");
			else {
				try {
					buffer.append(URLEncoder.encode(String.valueOf(ch[i]),
							"utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		buffer.append(s.substring(s.lastIndexOf(".")));
		return buffer.toString();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	    inflater.inflate(R.menu.sendback_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.sendback) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The same formatted message goes into the subject, text and several other extra keys
			// of a plain-text share intent.
			String msg = String.format(getString(R.string.sendback_msg), rom.name);
			intent.putExtra(Intent.EXTRA_SUBJECT, msg);
			intent.putExtra(Intent.EXTRA_TEXT, msg);
			intent.putExtra("text", msg);
			intent.putExtra("sms_body",msg);
			intent.putExtra("title",msg);
			String p = AppUtils.saveBitmap(((BitmapDrawable)iconView.getDrawable()).getBitmap(), "cacheImage");
			if(!TextUtils.isEmpty(p)){
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(p)));
				intent.setType("image/*");
			}			
			startActivity(intent);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void onCommentCommit(String content) {
		// Sends the text with the device model as the name and this ROM's id. On success,
		// CommentCallback appends the comment to the list locally.
		Map<String, String> comment = new HashMap<String, String>();
		comment.put("type", "13");
		comment.put("content", content);
		comment.put("nName", Build.MODEL);
		comment.put("romId", rom.id+"");
		commentRequest = AppUtils
				.createRequest("http://203.0.113.10/nes.action?m=index",
						comment, null);
		MApplication
				.getInstance()
				.getRequestManager()
				.execute(commentRequest,
						new CommentCallback(this, this, content));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each request field is set only when its action was started, so these null checks skip
		// actions the user never triggered.
		if(downloadRequest!=null)
		MApplication.getInstance().getDownloadManager().cancel(downloadRequest);
		if(favoriteRequest!=null)
		MApplication.getInstance().getRequestManager().cancel(favoriteRequest);
		if(commentRequest!=null)
		MApplication.getInstance().getRequestManager().cancel(commentRequest);
	}
}
