/*
 * Lets an Activity take a photo with the camera or pick one from the gallery, then shrink it,
 * optionally crop it, and deliver the result. A start method launches the camera or the picker
 * under its own request code. The Activity must pass every onActivityResult call to this same
 * instance, which routes it by request code. Each picked or captured image goes through
 * compressedBitmap, which halves its size, turns it upright and saves it as JPEG in the app image
 * folder. It then either goes to the system crop activity, whose result comes back under the crop
 * code, or is decoded directly, and in both cases ends in onPicChooseComplate, which subclasses
 * override. The file URIs and zoom flags are instance state set at launch and read when the result
 * arrives.
 */
package com.external.docutor.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.external.docutor.app.AppConstant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 使用此工具类可以拍照或者在相册中选择图片：
 * 重写onPicChooseComplate获取选中的图片，
 * 并在Activity的onActivityResult中将所有参数传给本工具类的onActivityResult。
 */

public class PicChooseUtils {

	/**
	 * These codes mark which launch a result belongs to; onActivityResult ignores any other code.
	 */
	private final int TAKING_REQUEST_CODE = 17588;
	private final int ALBUM_REQUEST_CODE = 18532;
	private final int ZOOM_REQUEST_CODE = 30205;

	/**
	 * Set by startTakingIntent and read back in the camera branch of onActivityResult, since the
	 * camera writes its file here and returns no path.
	 */
	private Uri mtakingfileuri = null;
	/**
	 * Both the crop input and the crop output, so a finished crop overwrites the compressed file
	 * at this URI.
	 */
	private Uri mzoomfileuri = null;
	private boolean isTakingZoom = true;
	private boolean isAlbumZoom = true;

	/**
	 * The default crop is 150 by 225, a 2:3 ratio.
	 */
	private int zoomWidth = 150;
	private int zoomHeight = 225;

	private boolean isReturnData = true;

	/**
	 * Empty hook for subclasses to override; img_bitmap can be null, for example when the cropped
	 * file fails to decode.
	 */
	public void onPicChooseComplate(Uri img_uri, Bitmap img_bitmap) {

	}

	/**
	 * Overridable hook that returns the path of the compressed copy, or null if the image could
	 * not be decoded.
	 */
	public String onCompressPic(Activity context, String selectedImage) {
		return compressedBitmap(selectedImage);
	}

	/**
	 * 函数功能说明 ：将上传文件裁剪成需要的大小
	 */
	public void setZoomSize(int width, int height) {
		zoomWidth = width;
		zoomHeight = height;
	}

	/**
	 * This flag is read both when the crop is launched and when its result is handled, so changing
	 * it in between sends the result down the wrong branch.
	 */
	public void setReturnData(boolean returnData) {
		isReturnData = returnData;
	}

	/**
	 * 调用摄像机拍照，并返回数据
	 */
	public void startTakingIntent(Activity context, boolean isZoom) {
		try {
			isTakingZoom = isZoom;
			File imageDir = getImageDir();
			String fileName = String.format("%s.jpg", getNewGuid());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A file URI in the image folder; EXTRA_OUTPUT makes the camera save the full image
			// here.
			mtakingfileuri = Uri.fromFile(new File(imageDir, fileName));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mtakingfileuri);
			context.startActivityForResult(intent, TAKING_REQUEST_CODE);
		} catch (Exception ex) {
			Log.i("eeeeeecccccclllll", ex.getMessage());
		}
	}

	/**
	 * 获取图片目录
	 */
	public File getImageDir() {
		// The folder is created on demand so callers can write files straight into it.
		File mPhotoFile = new File(
				AppConstant.IMAG_DIR);
		if (!mPhotoFile.exists()) {
			mPhotoFile.mkdirs();
		}
		return mPhotoFile;
	}

	/**
	 * 获取一个唯一名称
	 */
	public String getNewGuid() {
		Date date = new Date(System.currentTimeMillis());
		// Yields an underscore, an eight-digit date, another underscore and a six-digit time;
		// callers append ".jpg".
		SimpleDateFormat sdf = new SimpleDateFormat("_yyyyMMdd_HHmmss");
		return sdf.format(date);
	}

	/**
	 * 相册中选图片
	 */
	public void startAlbumIntent(Activity context, boolean isZoom, String title) {

		try {
			isAlbumZoom = isZoom;
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// With an empty title the picker opens directly; otherwise it is wrapped in a system
			// chooser showing that title.
			if (TextUtils.isEmpty(title)) {
				context.startActivityForResult(intent, ALBUM_REQUEST_CODE);
			} else {
				Intent wrapperIntent = Intent.createChooser(intent, title);
				context.startActivityForResult(wrapperIntent, ALBUM_REQUEST_CODE);
			}
		} catch (Exception e) {

		}
	}

	private void startPhotoZoom(Activity context, Uri uri) {
		if (uri != null) {
			try {
				mzoomfileuri = uri;
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				// The output target is the input URI, so the crop replaces the compressed file in
				// place.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				intent.putExtra("crop", "true");
				// The crop keeps the ratio and the size given by setZoomSize.
				intent.putExtra("aspectX", zoomWidth);
				intent.putExtra("aspectY", zoomHeight);
				intent.putExtra("outputX", zoomWidth);
				intent.putExtra("outputY", zoomHeight);
				intent.putExtra("circleCrop", false);
				// Tells the crop activity whether to return the bitmap in the result Intent; the
				// crop branch below must read it the same way.
				intent.putExtra("return-data", isReturnData);
				context.startActivityForResult(intent, ZOOM_REQUEST_CODE);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * 传递过来的值必须确认是前面选取图片进行的回调
	 * 
	 * @param context
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(Activity context, int requestCode,
			int resultCode, Intent data) {
		Bitmap photo;
		switch (requestCode) {
		case ALBUM_REQUEST_CODE:
			if (data != null) {
				try {
					// The picked content URI is resolved to a file path so it can be decoded and
					// compressed as a file.
					String pathtxt = ImagePathUtils.getAbsolutePath(context, data.getData());
					pathtxt = onCompressPic(context, pathtxt);
					// If decoding failed, pathtxt is null and the File constructor throws; the
					// empty catch absorbs it, so no callback follows.
					Uri albumuri = Uri.fromFile(new File(pathtxt));
							
					if (isAlbumZoom) {
						startPhotoZoom(context, albumuri);
					} else {
						convertToBitmap(context, albumuri);
					}
				} catch (Exception ex) {

				}
			}
			break;
		// This branch does not check resultCode or data; it reads the file the camera was told to
		// write to.
		case TAKING_REQUEST_CODE:
			try {
				// The captured photo already lies in the image folder, so compression overwrites
				// it in place.
				String pathtxt = onCompressPic(context, mtakingfileuri.getPath());
				Uri takinguri = Uri.fromFile(new File(pathtxt));
				if (isTakingZoom) {
					startPhotoZoom(context, takinguri);
				} else {
					convertToBitmap(context, takinguri);
				}
			} catch (Exception ex) {
			}
			break;
		case ZOOM_REQUEST_CODE:
			try {

				// This must match the return-data flag sent to the crop activity. When true, the
				// bitmap arrives in the "data" extra; otherwise it is decoded from the cropped
				// file, and only when the crop was not cancelled.
				if (isReturnData) {
					if (data != null) {
						Bundle extras = data.getExtras();
						if (extras != null) {
							photo = extras.getParcelable("data");
							onPicChooseComplate(mzoomfileuri, photo);
						}
					}
				} else if (resultCode == Activity.RESULT_OK) {
					photo = BitmapFactory.decodeFile(mzoomfileuri.getPath());
					onPicChooseComplate(mzoomfileuri, photo);
				}
			} catch (Exception ex) {
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Loads the compressed file through the content resolver; a missing file is swallowed and the
	 * callback is not made.
	 */
	private void convertToBitmap(Activity context, Uri mUri) {
		try {

			Bitmap bitmap = MediaStore.Images.Media.getBitmap(
					context.getContentResolver(), mUri);
			onPicChooseComplate(mUri, bitmap);

		} catch (FileNotFoundException e) {

		} catch (IOException e) {
			Log.i("erererereretyhyhyhyhy", "555555" + e.getMessage());

		}
	}

	/**
	 * Returns the path written to, or null when the source cannot be decoded.
	 */
	private String compressedBitmap(String pathtxt) {
		String imageDirPath = getImageDir().toString();
		// 不在图片目录中的图片另存为新文件，否则覆盖原文件
		String savePath = pathtxt;
		// A plain substring test: any path containing the image folder path counts as inside it
		// and is overwritten.
		if (!pathtxt.contains(imageDirPath)) {
			savePath = PathsUtils.combine(imageDirPath,
					String.format("%s.jpg", getNewGuid()));
		}
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A sample size of 2 halves each side, e.g. 4000x3000 decodes to 2000x1500, a quarter of
		// the pixels.
		opts.inSampleSize = 2;
		opts.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(pathtxt, opts);
		if (null == bitmap) {
			savePath = null;
		} else {
			// The EXIF tag is read from the source file before anything is written; the rotation
			// is then applied to the pixels so the saved JPEG is upright.
			int degree = readPictureDegree(pathtxt);
			bitmap = rotateBitmap(bitmap, degree);
			File mfile = new File(savePath);
			FileOutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(mfile);
				// JPEG quality 30 on a 0 to 100 scale.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				if (outputStream != null){
					try {
						outputStream.flush();
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();						
					}					
				}
			}
		}
		return savePath;
	}

	/**
	 * 读取照片旋转角度
	 * 
	 * 
	 * @param path
	 *            照片路径
	 * @return 角度
	 */
	private static int readPictureDegree(String path) {
		// Any other orientation value, including mirrored ones or a missing tag, leaves the angle
		// at 0.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 * 
	 * 
	 * @param bitmap
	 * @param rotate
	 * @return Bitmap
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
		if (bitmap == null)
			return null;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix mtx = new Matrix();
		mtx.postRotate(rotate);
		// The whole bitmap is transformed with filtering on; a 90 or 270 degree turn swaps the
		// sides, e.g. 2000x1500 becomes 1500x2000.
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
	}

}
