/*
 * Callback for a click on a text span, given an int position.
 */
package com.external.docutor.ui.zone.spannable;

/**
 * @描述 Span点击事件
 */

public interface ISpanClick {
  void onClick(int position);
}
