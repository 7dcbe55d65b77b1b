/*
 * Extension helpers that set ConstraintLayout.LayoutParams edge constraints to the parent or to
 * one target view id. They cover all four sides, both horizontal or both vertical edges, or one
 * corner's two edges. Each helper only assigns its named fields and leaves every other constraint
 * as it was, so earlier anchors stay in effect.
 */
package ui.extensions

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Same value as the framework MATCH_PARENT size for layout width or height.
 */
public val matchParent = -1
/**
 * Same value as the framework WRAP_CONTENT size.
 */
public val wrapContent = -2
public val unset = ConstraintLayout.LayoutParams.UNSET
/**
 * ConstraintLayout treats id 0 as the parent, the value its PARENT_ID holds.
 */
public val parentId = 0

/**
 * 父容器全部对齐
 */
fun ConstraintLayout.LayoutParams.alignParent4() {
    val d = parentId
    leftToLeft = d
    rightToRight = d
    topToTop = d
    bottomToBottom = d
}

/**
 * 和父容器水平方向对齐
 */
fun ConstraintLayout.LayoutParams.alignParentHor() {
    leftToLeft = parentId
    rightToRight = parentId
}

/**
 * 和父容器左下角对齐
 */
fun ConstraintLayout.LayoutParams.alignParentLeftBottom() {
    bottomToBottom = parentId
    leftToLeft = parentId
}

/**
 * 和父容器左上角对齐
 */
fun ConstraintLayout.LayoutParams.alignParentLeftTop() {
    topToTop = parentId
    leftToLeft = parentId
}

/**
 * 和父容器右下角对齐
 */
fun ConstraintLayout.LayoutParams.alignParentRightBottom() {
    bottomToBottom = parentId
    rightToRight = parentId
}

/**
 * 和父容器右上角对齐
 */
fun ConstraintLayout.LayoutParams.alignParentRightTop() {
    topToTop = parentId
    rightToRight = parentId
}

/**
 * 父容器垂直方向对齐
 */
fun ConstraintLayout.LayoutParams.alignParentVer() {
    topToTop = parentId
    bottomToBottom = parentId
}

/**
 * 全部和view对齐
 */
fun ConstraintLayout.LayoutParams.alignView4(leftToLeft: Int) {
    // Despite its name, the single id argument becomes the target of all four edges, so each edge
    // of this view is tied to the same edge of that view.
    this.leftToLeft = leftToLeft
    this.rightToRight = leftToLeft
    this.topToTop = leftToLeft
    this.bottomToBottom = leftToLeft
}

/**
 * 和指定的view水平方向对齐
 */
fun ConstraintLayout.LayoutParams.alignViewHor(leftToLeft: Int) {
    this.leftToLeft = leftToLeft
    this.rightToRight = leftToLeft
}

/**
 * 左下角和指定view的左下角对齐
 */
fun ConstraintLayout.LayoutParams.alignViewLeftBottom(bottomToBottom: Int) {
    // The one id anchors both the bottom and the left edge; the other corner helpers below follow
    // the same pattern.
    this.bottomToBottom = bottomToBottom
    this.leftToLeft = bottomToBottom
}

/**
 * 左上角和指定view的左上角对齐
 */
fun ConstraintLayout.LayoutParams.alignViewLeftTop(topToTop: Int) {
    this.topToTop = topToTop
    this.leftToLeft = topToTop
}

/**
 * 右下角和指定view的右下角对齐
 */
fun ConstraintLayout.LayoutParams.alignViewRightBottom(bottomToBottom: Int) {
    this.bottomToBottom = bottomToBottom
    this.rightToRight = bottomToBottom
}

/**
 * 右上角和指定view的右上角对齐
 */
fun ConstraintLayout.LayoutParams.alignViewRightTop(topToTop: Int) {
    this.topToTop = topToTop
    this.rightToRight = topToTop
}

/**
 * 垂直方向和指定view对齐
 */
fun ConstraintLayout.LayoutParams.alignViewVer(topToTop: Int) {
    this.topToTop = topToTop
    this.bottomToBottom = topToTop
}
