/*
 * Draws a vertical wheel of strings around a centre row, scaling and fading each row by its
 * distance from the middle, and lets the user drag it. Touch moves add up in moveOffset. When a
 * drag passes half a row, the list is rotated (loop mode) or selectedIndex shifts (non-loop mode),
 * and the offset is pulled back by one row spacing. On release, a Timer task ticks every 10 ms and
 * posts to a Handler, which walks moveOffset back to zero and then reports the centred string to
 * the listener. Drawing waits until onMeasure has derived the text sizes from the view height.
 */
package com.drarevan.loannote.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarevan.loannote.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatePickerView extends View {

    /**
     * Index into dataList of the row drawn at the centre; in loop mode dragging rotates the list
     * instead of changing this value.
     */
    private int selectedIndex;
    private Paint centerPaint;
    private Paint otherPaint;

    private int viewWidth;
    private int viewHeight;


    private Context context;
    /**
     * setData keeps the caller's list itself, and loop-mode rotations remove and re-add entries in
     * place, so the list must support add and remove.
     */
    private List<String> dataList;
    private onSelectListener onSelectListener;
    /**
     * One Timer is reused for every snap-back; timerTask holds the single running task, and the
     * Handler clears it when the snap ends.
     */
    private Timer timer;

    private MyTimerTask timerTask;
    //是否开启无限循环的模式
    private boolean isLoop=true;
    //最大字体大小
    private float maxTextSize =80;
    //最小字体大小
    private float minTextSize =40;
    //最大与最小的字体透明度
    private float maxAlpha = 255;
    private float minAlpha = 120;

    //手指上一次触摸的坐标值
    private float lastTouchY;
    // 选中的item的上一次的偏移值(使用+当前的offset,可以获得当前的偏移值)
    private float moveOffset=0;
    //是否onMessure
    private boolean isMeasured=false;

    /**
     * 当被点击时，是否可以滑动，
     */
    private boolean canScroll = true;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is stored before initPaints because the paints read their colour from it.
        this.context=context;
        initPaints();
    }

    public void setOnSelectListener(DatePickerView.onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Called only from the Handler when a snap-back finishes, so setData and setSelected never
     * reach the listener.
     */
    private void notifySelected(){
        if(onSelectListener!=null) {
            onSelectListener.onSelected(dataList.get(selectedIndex));
        }
    }

    //timerTask每隔一段时间，就要更新处理UI
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //如果偏移值小于10，就让它归0
            if(Math.abs(moveOffset)<10f){
                // Steps of 10 px rarely land on zero, so anything under 10 snaps to 0; e.g. 35
                // goes to 25, 15, 5, then 0, and only then is the task cancelled and the listener
                // told.
                moveOffset=0;
                // Ticks already queued after the cancel find timerTask null, so the listener fires
                // once per snap.
                if(timerTask!=null) {
                    timerTask.cancel();
                    timerTask=null;
                    notifySelected();
                }
            }else {
                //向0偏移
                moveOffset=moveOffset-moveOffset/Math.abs(moveOffset)*10;
            }
            // Each tick redraws, so the rows glide back 10 px per 10 ms tick.
            invalidate();
        }
    };

    public void setData(List<String> dataList){
        this.dataList=dataList;
        // Starts the centre row a quarter of the way down the list; e.g. 12 entries select index
        // 3. The list needs at least one entry before drawing, since drawContent reads
        // dataList.get(selectedIndex).
        selectedIndex =dataList.size()/4;
        invalidate();
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        if (isLoop) {
            // In loop mode the chosen entry is moved to index size/2 so rows sit on both sides;
            // e.g. size 10, selected 8 gives distance -3, three moveFirstToEnd calls, and
            // selectedIndex 5 still pointing at the same entry.
            int distance = dataList.size() / 2 - selectedIndex;//需要移动的偏移量
            if (distance < 0) {   //向下移动
                for (int i = 0; i < -distance; i++) {
                    moveFirstToEnd();
                    selectedIndex--;//偏移后要修复selectedIndex的值
                }
            } else if (distance > 0) {
                //向上移动
                for (int i = 0; i < distance; i++) {
                    moveLastToFront();
                    selectedIndex++;
                }

            }
        }
        invalidate();
    }

    /**
     * 设置选中的数据
     * @param selectedText 设置选中的值
     */
    public void setSelected(String selectedText){
        // Selects only the first entry equal to selectedText; with no match nothing changes.
        for (int i =0;i<dataList.size();i++){
            if(dataList.get(i).equals(selectedText)){
                setSelected(i);
                break;
            }
        }
    }

    /**
     * Rotations do nothing outside loop mode, which is why the non-loop drag branches change
     * selectedIndex instead.
     */
    private void moveFirstToEnd(){
        if(isLoop) {
            String str=dataList.get(0);
            dataList.remove(0);
            dataList.add(str);//更新数组
        }
    }

    private void moveLastToFront(){
        if(isLoop) {
            String str=dataList.get(dataList.size()-1);
            dataList.remove(dataList.size()-1);
            dataList.add(0,str);//更新数组
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the measured height and override the field defaults; e.g. height 700
        // gives max 100, min about 45.5, and a row spacing (2.8 * minTextSize) of about 127.
        maxTextSize=viewHeight/7.0f;
        minTextSize=maxTextSize/2.2f;
        isMeasured=true;
        invalidate();
    }

    private void initPaints(){
        timer=new Timer();
        dataList=new ArrayList<>();

        centerPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(ContextCompat.getColor(context,R.color.color_grey_999999));

        otherPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(ContextCompat.getColor(context,R.color.color_grey_999999));

    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        if(isMeasured){
            drawContent(canvas);
        }

    }

    private void drawContent(Canvas canvas){
        float offset=viewHeight/4.0f;
        //根据偏移值计算选中的字体样式
        float centerTextEx = calcFadeRatio(offset, moveOffset);
        float centerTextSize=(maxTextSize - minTextSize) * centerTextEx + minTextSize;
        centerPaint.setTextSize(centerTextSize);
        centerPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * centerTextEx));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + moveOffset);
        Paint.FontMetricsInt fmi = centerPaint.getFontMetricsInt();
        // FontMetrics top is negative and bottom positive, so subtracting their mean centres the
        // glyphs vertically on y.
        float position = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(dataList.get(selectedIndex), x, position, centerPaint);
        for (int i=1; (selectedIndex -i)>=0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i=1; (selectedIndex +i)<dataList.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * @param canvas 画布
     * @param rawIndex 距离中心的index，上面为负，下面为正
     * @param part 正负
     */
    private void drawItem(Canvas canvas, int rawIndex, int part) {
        // d is the distance from the centre, signed by part so that y = h/2 + part*d works out to
        // h/2 ± spacing*i + moveOffset and both sides shift with the drag.
        float d = 2.8f * minTextSize * rawIndex + part * moveOffset;
        // With height 700 the first neighbour at rest has d about 127 and ratio 1 − (127/175)² ≈
        // 0.47, so size about 71; the second, at about 255, clamps to 0.
        float ratio = calcFadeRatio(viewHeight /4.0f, d);
        float size = (maxTextSize - minTextSize) * ratio + minTextSize;
        otherPaint.setTextSize(size);
        otherPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * ratio));
        float y = (float) (viewHeight / 2.0 + part * d);
        Paint.FontMetricsInt fmi = otherPaint.getFontMetricsInt();
        float position = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(dataList.get(selectedIndex + part*rawIndex), (float) (viewWidth / 2.0), position, otherPaint);
    }

    /**
     * Parabolic falloff: 1 at delta 0 and 0 at ±offset, clamped at 0 beyond that so sizes never go
     * below minTextSize.
     */
    private float calcFadeRatio(float offset, float delta) {
        float result = (float) (1 - Math.pow(delta / offset, 2));
        return result < 0 ? 0 : result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset=moveOffset+(event.getY()-lastTouchY);

                //move item from head to foot or from foot to head when select item is on top or bottom
                if (moveOffset>(2.8f * minTextSize)/2){  //move from foot to head
                    // With no loop and the first entry centred there is nothing above, so the
                    // offset just follows the finger with no swap.
                    if(!isLoop && selectedIndex ==0) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if(!isLoop) {
                        selectedIndex--;
                    }
                    // Shifting the data by one row and the offset by one spacing cancel on screen;
                    // e.g. spacing 127 and offset 70 become offset −57, with the former upper row
                    // now centred.
                    moveLastToFront();
                    moveOffset=moveOffset-(2.8f * minTextSize);
                }else if (moveOffset<-(2.8f * minTextSize)/2){ //move from head to foot
                    // Dragging up past half a row stops swapping whenever the centred entry is the
                    // last one.
                    if(selectedIndex ==dataList.size()-1) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if(!isLoop) {
                        selectedIndex++;
                    }
                    moveFirstToEnd();
                    moveOffset=moveOffset+(2.8f * minTextSize);
                }
                // Updated on every move so the next delta counts from here.
                lastTouchY =event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                startSmoothScroll();
                break;
        }
        // Consumes every event so this view keeps receiving the rest of the gesture.
        return true;
    }

    private void handleActionDown(MotionEvent event) {
        //如果点击的时候，timer还存在，就要cancle掉
        if(timerTask!=null){
            // Cancelling leaves moveOffset where the animation stopped, so the new drag continues
            // from there and the interrupted snap reports nothing.
            timerTask.cancel();
            timerTask=null;
        }
        lastTouchY =event.getY();
    }

    private void startSmoothScroll() {
        //如果偏移量是0，就不会回弹，也不会执行回调
        if (Math.abs(moveOffset)< 0.0001){
            moveOffset=0;
            return;
        }
        //否则的话，执行回弹程序
        if(timerTask!=null){
            // An older task is cancelled first so two tasks never step the offset at once.
            timerTask.cancel();
            timerTask=null;
        }
        timerTask=new MyTimerTask(handler);
        timer.schedule(timerTask,0,10);
    }

    /**
     * 当被点击时，是否可以滑动，
     * @param canScroll 是否可以滚动
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When scrolling is off, events never reach onTouchEvent, and false tells the parent this
        // view did not take them.
        return canScroll && super.dispatchTouchEvent(event);
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Runs on the Timer's background thread and only posts an empty message, so offset changes and
     * redraws happen on the Handler's thread.
     */
    class MyTimerTask extends TimerTask{
        Handler handler;
        public MyTimerTask(Handler handler){
            this.handler=handler;
        }
        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }



    public interface onSelectListener{
        void onSelected(String selected);
    }
}
