/*
 * Plays one track chosen elsewhere. The launching intent supplies title, artist, hash and album
 * id, and the activity fetches a JSON record for that track over the network. From that record it
 * shows the cover, tints the visualizer from the cover's palette, streams the audio through a
 * MediaPlayer with timed lyrics, and can save the file to external storage. Control runs onCreate,
 * then initialize, which binds views and listeners, then initializeLogic after the permission
 * step, which creates the player and sends the request. The response listener prepares the player,
 * and onPrepared starts playback, the update loop and the cover rotation. The play and seek
 * listeners use mediaPlayer, which exists only once initializeLogic has run.
 */
package com.ralverel.box;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.gauravk.audiovisualizer.visualizer.CircleLineVisualizer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import me.wcy.lrcview.LrcView;

public class PlayerActivity extends AppCompatActivity {

	private Toolbar _toolbar;
	private CoordinatorLayout _coordinatorLayout;
	private AppBarLayout _appbarLayout;
	private LinearLayout _linear;

	private LinearLayout linear1;
	private ShadowLayout linear8;
	private RelativeLayout linear2;
	private LrcView lrc_view;
	private LinearLayout linear4;
	private LinearLayout linear9;
	private ImageView imageview4;
	private LinearLayout linear10;
	private TextView textview1;
	private TextView textview2;
	private CircleLineVisualizer visualizer;
	private LinearLayout linear3;
	private MaterialCardView cardview3;
	private ImageView imageview1;
	private SeekBar seekbar1;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private MaterialCardView cardview5;
	private ImageView imageview2;
	private MaterialCardView cardview6;
	private ImageView imageview3;

	/**
	 * Sends the single track request in initializeLogic; its answer goes to
	 * _player_request_listener.
	 */
	private RequestNetwork player;
	private RequestNetwork.RequestListener _player_request_listener;
	private SpeechRecognizer stt;
	/**
	 * Loading dialog built by _LoadingDialog; it is dismissed in onPrepared, on either failure
	 * path, and in onDestroy.
	 */
	private AlertDialog dialog;
	/**
	 * Download dialog; each _Download call replaces it with a new one.
	 */
	private AlertDialog mDialog;
	private MediaPlayer mediaPlayer;
	private ProgressDialog progDailog;
	/**
	 * Created anew in each onPrepared and stopped in onCompletion and onDestroy.
	 */
	private ObjectAnimator objectAnimator;

	/**
	 * map holds the whole parsed response and map_1 its "data" object, from which play_url, img
	 * and lyrics are read.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> map_1 = new HashMap<>();
	/**
	 * Stream address from the latest response, used for playback and by the download button; it
	 * stays empty until a response has been parsed.
	 */
	private String url = "";

	private Handler handler = new Handler();
	private String dirPath = "";
	// Keeps lyrics and seek bar in step with playback every 300 ms
	private Runnable runnable = new Runnable () {
		public void run() {
			if (mediaPlayer.isPlaying()) {
				long n = mediaPlayer.getCurrentPosition();
				lrc_view.updateTime(n);
				// Positions are in milliseconds, the same unit as the seek bar maximum that
				// onPrepared sets from getDuration.
				seekbar1.setProgress((int)n);
			}
			// It reschedules itself even when not playing, so the loop keeps running until
			// removeCallbacks is called on pause or in onDestroy.
			handler.postDelayed(this, 300);
		}
	};

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.player);
		initialize(_savedInstanceState);
		// initializeLogic creates the MediaPlayer and starts the request. It runs here only if
		// RECORD_AUDIO is already held; otherwise it waits for the answer to request 1000.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[]{
				Manifest.permission.RECORD_AUDIO
			}, 1000);
		} else {
			initializeLogic();
		}
	}

	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// initializeLogic runs for any answer to request 1000, granted or denied. Only the
		// visualizer step in onPrepared depends on the grant.
		if (_requestCode == 1000) {
			initializeLogic();
		}
	}

	/**
	 * Binds every view and attaches the listeners. It also builds the response listener but sends
	 * no request and plays nothing.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_appbarLayout = findViewById(R.id._appbarLayout);
		_coordinatorLayout = findViewById(R.id._coordinatorLayout);
		_toolbar = findViewById(R.id._toolbar);
		_linear = findViewById(R.id._linear);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						onBackPressed();
					}
				});

		linear1 = findViewById(R.id.linear1);
		linear8 = findViewById(R.id.linear8);
		linear2 = findViewById(R.id.linear2);
		lrc_view = findViewById(R.id.lrc_view);
		linear4 = findViewById(R.id.linear4);
		linear9 = findViewById(R.id.linear9);
		imageview4 = findViewById(R.id.imageview4);
		linear10 = findViewById(R.id.linear10);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		visualizer = findViewById(R.id.visualizer);
		linear3 = findViewById(R.id.linear3);
		cardview3 = findViewById(R.id.cardview3);
		imageview1 = findViewById(R.id.imageview1);
		seekbar1 = findViewById(R.id.seekbar1);
		linear5 = findViewById(R.id.linear5);
		linear6 = findViewById(R.id.linear6);
		linear7 = findViewById(R.id.linear7);
		cardview5 = findViewById(R.id.cardview5);
		imageview2 = findViewById(R.id.imageview2);
		cardview6 = findViewById(R.id.cardview6);
		imageview3 = findViewById(R.id.imageview3);
		player = new RequestNetwork(this);
		stt = SpeechRecognizer.createSpeechRecognizer(this);
		imageview4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Closing the screen leads to onDestroy, which releases the player.
						finish();
					}
				});

		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar _param1) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar _param1) {
						// Seeking happens only when the finger lifts, not on each progress change
						// while dragging. The lyrics are moved at once because the update loop
						// advances them only while playing.
						mediaPlayer.seekTo(seekbar1.getProgress());
						lrc_view.updateTime(seekbar1.getProgress());
					}
				});

		cardview5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Starting posts the update loop and pausing removes it, so the seek bar
						// and lyrics stay still while paused.
						if (!mediaPlayer.isPlaying()) {
							mediaPlayer.start();
							handler.post(runnable);
							imageview2.setImageResource(R.drawable.twotone_pause_white_48);
						}
						else {
							mediaPlayer.pause();
							handler.removeCallbacks(runnable);
							imageview2.setImageResource(R.drawable.twotone_play_arrow_white_48);
						}
					}
				});

		cardview6.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// The file name is title, dash, artist and ".mp3", so title "A" and artist
						// "B" give "A-B.mp3". The folder string ends in a slash, which _Download
						// relies on when it joins path and name.
						_Download(url, FileUtil.getExternalStorageDir().concat("/萌盒/音乐搜索器/"), textview1.getText().toString().concat("-".concat(textview2.getText().toString().concat(".mp3"))));
					}
				});

		_player_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try{
					map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					map_1 = new Gson().fromJson(new Gson().toJson(map.get("data")), new TypeToken<HashMap<String, Object>>(){}.getType());
					url = map_1.get("play_url").toString();
					// The cover loads asynchronously. The Palette pass prefers the vibrant swatch
					// and otherwise uses the dominant colour, falling back to colorPrimary when
					// there is none.
					Glide.with(PlayerActivity.this).asBitmap().load(map_1.get("img").toString())
					.into(new SimpleTarget<Bitmap>() {
						public void onResourceReady(@NonNull Bitmap bitmap,
							@Nullable Transition<? super Bitmap> transition) {
							imageview1.setImageBitmap(bitmap);
							Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
								public void onGenerated(Palette palette) {
									Palette.Swatch swatch = palette.getVibrantSwatch();
									int color = (swatch == null) ? palette.getDominantColor(getResources().getColor(R.color.colorPrimary)) : swatch.getRgb();
									visualizer.setColor(color);
								}
							});
						}
					});
					// reset puts the player back in the idle state, which setDataSource requires.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(url);
					mediaPlayer.prepareAsync();
					mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mp) {
									dialog.dismiss();
									mediaPlayer.start();
									// The maximum is the duration in milliseconds, so the
									// positions the update loop writes map straight onto the bar.
									seekbar1.setMax(mediaPlayer.getDuration());
									seekbar1.setProgress(0);
									imageview2.setImageResource(R.drawable.twotone_pause_white_48);
									// Objects.toString turns a missing or null lyrics entry into
									// an empty string.
									lrc_view.loadLrc(Objects.toString(map_1.get("lyrics"), ""));
									handler.post(runnable);
									int audioSessionId = mediaPlayer.getAudioSessionId();
									// -1 means no valid session id, so the visualizer is attached
									// only to a real session, and only with RECORD_AUDIO, which it
									// needs to read the session.
									if (audioSessionId != -1 && ContextCompat.checkSelfPermission(PlayerActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_DENIED) {
										visualizer.setAudioSessionId(audioSessionId);
									}

									// The cover turns one full turn every 10000 ms, forever, at
									// constant speed because of the linear interpolator.
									objectAnimator = ObjectAnimator.ofFloat(cardview3, "rotation", new float[]{0.0F, 360.0F});
									objectAnimator.setDuration(10000);
									objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
									objectAnimator.setRepeatMode(ValueAnimator.RESTART);
									objectAnimator.setInterpolator(new LinearInterpolator());
									objectAnimator.start();
								}
							});
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									// Completion returns the lyrics and seek bar to the start,
									// stops the rotation and shows the play icon.
									lrc_view.updateTime(0L);
									objectAnimator.end();
									imageview2.setImageResource(R.drawable.twotone_play_arrow_white_48);
									seekbar1.setProgress(0);
								}
							});
				}catch(Exception e){
					dialog.dismiss();
					_Alerter("提示", "播放失败", "#F44336");
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				dialog.dismiss();
				_Alerter("提示", "播放失败", "#F44336");
			}
		};
	}

	private void initializeLogic() {
		ImmersionBar.with(this).fitsSystemWindows(true).barColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
		getSupportActionBar().hide();
		textview1.setText(getIntent().getStringExtra("歌名"));
		textview2.setText(getIntent().getStringExtra("歌手"));
		_setRipple(imageview4, "#FFFFFF", 24);
		// The lyrics area is a square as wide as the screen. The cover card is half that, with a
		// corner radius of a quarter, which makes it a circle: on a 1080 px screen the card is 540
		// px with radius 270.
		linear2.setLayoutParams(new LinearLayout.LayoutParams(SketchwareUtil.getDisplayWidthPixels(getApplicationContext()), SketchwareUtil.getDisplayWidthPixels(getApplicationContext())));
		cardview3.setLayoutParams(new LinearLayout.LayoutParams(SketchwareUtil.getDisplayWidthPixels(getApplicationContext()) / 2, SketchwareUtil.getDisplayWidthPixels(getApplicationContext()) / 2));
		cardview3.setRadius(SketchwareUtil.getDisplayWidthPixels(getApplicationContext()) / 4.0F);
		// The player must exist before the request, because onResponse resets and reuses it.
		mediaPlayer = new MediaPlayer();
		imageview1.setImageBitmap(null);
		// The loading dialog is shown before the request and closed by whichever response path
		// runs.
		_LoadingDialog();
		// The query string is built from the hash and album_id extras of the launching intent.
		player.startRequestNetwork("GET", "https://wwwapi.kugou.com/yy/index.php?r=play/getdata&hash=".concat(getIntent().getStringExtra("hash").concat("&album_id=".concat(getIntent().getStringExtra("album_id").concat("&mid=YOUR_MID")))), "", _player_request_listener);
	}


	/**
	 * Converts dp to pixels with the display density and truncates toward zero.
	 */
	private int dp2px(float dpValue) {
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player, the animator, the recognizer and the loading dialog are released here, so an
		// answer that comes later finds the dialog closed. mediaPlayer and dialog are still null if
		// the screen closes before the permission is answered.
		if (mediaPlayer != null) {
			// Resetting before release stops any playback still running first.
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		if (objectAnimator != null) {
			objectAnimator.cancel();
		}
		stt.destroy();
		// Removing the loop here keeps it from calling the released player.
		handler.removeCallbacks(runnable);
	}

	/**
	 * _color is a hex string for Color.parseColor, for example "#F44336". A malformed string makes
	 * parseColor throw IllegalArgumentException.
	 */
	public void _Alerter(final String _title, final String _text, final String _color) {
		Alerter.create(this)
		.setTitle(_title)
		.setText(_text)
		.setBackgroundColorInt(android.graphics.Color.parseColor(_color))
		.show();
	}


	/**
	 * Shows a square, transparent dialog with a looping Lottie animation from the asset
	 * "loading.json". The side is four fifths of the screen width, divided first: width 1082 gives
	 * 1082/5 = 216, then 216*4 = 864. The size attributes are applied after show, once the dialog
	 * window exists.
	 */
	public void _LoadingDialog() {
		DisplayMetrics dm=new DisplayMetrics();
		PlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		{
			AlertDialog.Builder builder= new AlertDialog.Builder(PlayerActivity.this);
			dialog= builder.create();
			View v=getLayoutInflater().inflate(R.layout.loading,null);
			dialog.setView(v);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.show();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
			lp.width= width/5*4 ;
			lp.height= width/5*4 ;                      
			dialog.getWindow().setAttributes(lp);
			
			LottieAnimationView lav = v.findViewById(R.id.lottie1); 
			lav.setAnimation("loading.json");
			lav.setRepeatCount(LottieDrawable.INFINITE);
			lav.playAnimation();
		}
	}


	/**
	 * Gives the view a rounded background in _color with a grey ripple. _round is in dp and is cut
	 * to an int before conversion, so 24.7 becomes 24 dp. The empty state set matches every state,
	 * and with no mask the ripple is drawn within the rounded drawable.
	 */
	public void _setRipple(final View _view, final String _color, final double _round) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius(dp2px((int)_round));
		_view.setBackground(new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor("#FFBDBDBD") }), gd, null));
	}


	/**
	 * The result is a double but holds a whole number, since the pixel value is cast to int first.
	 */
	public double _dp2px(final double _dp) {
		    return (int) TypedValue.applyDimension(
		            TypedValue.COMPLEX_UNIT_DIP, (float) _dp, getResources().getDisplayMetrics());
	}


	/**
	 * Opens a cancelable dialog with a progress bar and two size labels, then starts a
	 * PRDownloader job that writes _path + _name. The job's id is kept so the dismiss listener can
	 * cancel it. Completion and error both close the dialog and show an alert.
	 */
	public void _Download(final String _downloadurl, final String _path, final String _name) {
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		{
			AlertDialog.Builder builder= new AlertDialog.Builder(PlayerActivity.this);
			builder.setTitle("下载");
			builder.setCancelable(true);
			mDialog= builder.create();
			View v=getLayoutInflater().inflate(R.layout.download,null);
			mDialog.setView(v);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.show();
			GradientDrawable fd = new GradientDrawable();
			fd.setColor(Color.parseColor("#FFFFFF"));
			// Eight values give the x and y radius of each of the four corners, all 12 dp.
			fd.setCornerRadii(new float[]{dp2px(12),dp2px(12),dp2px(12),dp2px(12),dp2px(12),dp2px(12),dp2px(12),dp2px(12)}); 
			mDialog.getWindow().setBackgroundDrawable(fd);
			WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();  
			lp.width= width/5*4 ;
			lp.height= LinearLayout.LayoutParams.WRAP_CONTENT ;                      
			mDialog.getWindow().setAttributes(lp);
			mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
			ProgressBar progressbar1 = v.findViewById(R.id.progressbar1);
			TextView txt1 = v.findViewById(R.id.textview1);
			TextView txt2 = v.findViewById(R.id.textview2);
			
			final int downloadId = PRDownloader.download(_downloadurl, _path, _name)
			.build()
			.setOnStartOrResumeListener(new OnStartOrResumeListener() {
						@Override
						public void onStartOrResume() {
							 
						}
					})
			.setOnPauseListener(new OnPauseListener() {
						@Override
						public void onPause() {
							 
						}
					})
			.setOnCancelListener(new OnCancelListener() {
						@Override
						public void onCancel() {
							 
						}
					})
			.setOnProgressListener(new OnProgressListener() {
						@Override
						public void onProgress(Progress progress) {
							// Integer percentage: 5 MB done of 10 MB gives 50.
							long _progress = progress.currentBytes * 100 / progress.totalBytes;
							progressbar1.setProgress((int)_progress);
							// Sizes are in binary megabytes: 3145728 bytes becomes "3.00Mb". The
							// English locale keeps the decimal point.
							txt1.setText(String.format(Locale.ENGLISH,"%.2fMb",(double)progress.currentBytes/(1024*1024)));
							txt2.setText(String.format(Locale.ENGLISH,"%.2fMb",(double)progress.totalBytes/(1024*1024)));
						}
					})
			.start(new OnDownloadListener() {
						@Override
						public void onDownloadComplete() {
							mDialog.dismiss();
							_Alerter("下载成功", "已保存到：" + _path + _name, "#4CAF50");
							// The media scanner indexes the new file. Once the scan completes, a
							// scan broadcast is sent for the returned uri.
							MediaScannerConnection.scanFile(PlayerActivity.this, new String[]{_path + _name}, null,
								new MediaScannerConnection.OnScanCompletedListener() {
									@Override
									 public void onScanCompleted(String path, Uri uri) {
										 Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
										 intent.setData(uri);
										 sendBroadcast(intent);
									 }
								});
						}
						@Override
						public void onError(com.downloader.Error error) {
							mDialog.dismiss();
							_Alerter("提示", "下载失败", "#F44336");
						}
					});
			// This runs on every dismiss. Because the dialog is cancelable, that includes
			// back-press or an outside tap, which cancels a download still running; after
			// onDownloadComplete or onError there is nothing left to cancel.
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialogInterface) {
							PRDownloader.cancel(downloadId);
						}
					});
		}
	}

	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}

	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}

	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}

	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}

	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}

	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}

}
