/*
 * Wires the seven view fields of MyCordActivity to their layout views and releases them again.
 * bind looks up each id in source through the ButterKnife finder and casts it to the field's
 * widget type; unbind nulls the same seven fields so the activity drops its view references. The
 * ids and field names here must stay in step with the @Bind annotations in MyCordActivity.
 */
package com.external.docutor.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class MyCordActivity$$ViewBinder<T extends MyCordActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails binding with the
   * quoted field description instead of leaving a null field; castView fails the same way if the
   * view found is not the declared widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ntb_my_cord, "field 'ntbMyCord'");
    target.ntbMyCord = (NormalTitleBar) finder.castView(view, R.id.ntb_my_cord, "field 'ntbMyCord'");
    view = (View) finder.findRequiredView(source, R.id.iv_my_cord_avatar, "field 'ivMyCordAvatar'");
    target.ivMyCordAvatar = (ImageView) finder.castView(view, R.id.iv_my_cord_avatar, "field 'ivMyCordAvatar'");
    view = (View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_doc_name, "field 'tvDocName'");
    target.tvDocName = (TextView) finder.castView(view, R.id.tv_doc_name, "field 'tvDocName'");
    view = (View) finder.findRequiredView(source, R.id.tv_doc_level, "field 'tvDocLevel'");
    target.tvDocLevel = (TextView) finder.castView(view, R.id.tv_doc_level, "field 'tvDocLevel'");
    view = (View) finder.findRequiredView(source, R.id.tv_doc_hospital, "field 'tvDocHospital'");
    target.tvDocHospital = (TextView) finder.castView(view, R.id.tv_doc_hospital, "field 'tvDocHospital'");
    view = (View) finder.findRequiredView(source, R.id.tv_doc_dept_name, "field 'tvDocDeptName'");
    target.tvDocDeptName = (TextView) finder.castView(view, R.id.tv_doc_dept_name, "field 'tvDocDeptName'");
  }

  /**
   * Nulls exactly the fields that bind set, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ntbMyCord = null;
    target.ivMyCordAvatar = null;
    target.ivQrCode = null;
    target.tvDocName = null;
    target.tvDocLevel = null;
    target.tvDocHospital = null;
    target.tvDocDeptName = null;
  }
}
