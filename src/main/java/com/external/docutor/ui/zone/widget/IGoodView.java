/*
 * Constants for the like animation: text style, an 800 ms duration, a Y offset from 0 to DISTANCE
 * (60), and alpha fading from 1.0 to 0.0.
 */
package com.external.docutor.ui.zone.widget;

import com.external.docutor.R;

/**
 * @描述 点赞动画
 */
public interface IGoodView {
        String TEXT = "";
        int TEXT_COLOR = R.color.black;
        int TEXT_SIZE = 16;

         int DURATION = 800;// 动画效果显示时长 单位是毫秒
    int DISTANCE = 60;// 点赞容器 移动的距离
    int TO_Y_DELTA = DISTANCE;// 目的地 Y轴偏移
     int FROM_Y_DELTA = 0;// 起始 Y轴偏移

    float FROM_ALPHA = 1.0f;   //从完全 不透明开始
    float TO_ALPHA = 0.0f;//目的地 到什么程度


}
