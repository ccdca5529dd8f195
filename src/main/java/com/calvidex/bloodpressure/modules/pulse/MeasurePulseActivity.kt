/*
 * Measures pulse from the camera: with the torch on and a fingertip over the lens, each NV21
 * preview frame is reduced to an average red value, a drop below the recent baseline counts as one
 * beat, and beats per elapsed time give a rate averaged over recent readings. onResume checks the
 * camera permission and, once the user confirms a dialog, opens the camera and starts a 20 ms
 * handler tick. The surface callbacks and that confirmation both wire up the preview, so whichever
 * runs once both camera and surface exist does the work. Frames flow previewCallback →
 * processImage, which updates the labels and the shared counters that the tick reads to warn when
 * no finger covers the lens; onPause stops the tick and releases the camera.
 */
package com.calvidex.bloodpressure.modules.pulse

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.calvidex.bloodpressure.BaseActivity
import com.calvidex.bloodpressure.R
import support.common.app.modules.pulse.BackClickListener
import support.common.app.modules.pulse.QuestionClickListener
import support.common.app.modules.pulse.dialog.HintDialog
import support.common.base.AppContextHolder
import support.common.base.permission.PermissionUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 心率动态测量
 *
 */
class MeasurePulseActivity : BaseActivity(){

    /**
     * Kept so the previous warning can be cancelled before a new one is shown, which stops
     * warnings from queuing up.
     */
    var toast: Toast? = null

    /**
     * The tick is a single self-reposting message with this id, so removeMessages(tickWhat) in
     * onPause stops the whole chain.
     */
    private val tickWhat : Int = 1000    // 定时器消息标识

    /**
     * Set by surfaceCreated and never cleared, so after a pause and resume the dialog confirmation
     * knows it must attach the preview itself.
     */
    private var surfaceReady = AtomicBoolean(false)  // 预览Surface已创建
    private var surfaceSized = AtomicBoolean(false)  // 预览Surface尺寸已确定
    /**
     * processImage sets this on entry and clears it on every exit path; a return that skipped the
     * reset would make every later frame be dropped.
     */
    private val processing = AtomicBoolean(false)    // 防止同时处理多帧

    var surfaceHolder: SurfaceHolder? = null   // 预览Surface的holder
    var camera: Camera? = null          // 本页唯一的摄像头

    /**
     * Wraps to 0 when it reaches bufferSize, so redBuffer acts as a ring of the last four accepted
     * frames.
     */
    var sampleIndex = 0                        // redBuffer的写入下标
    private val bufferSize = 4                 // 红色平均值的缓存数量
    private val redBuffer = IntArray(bufferSize) // 最近几帧的红色平均值
    var avgRed = 0                             // 当前帧的红色平均像素值
    var rateIndex = 0                          // 记录下面实时存放心率的数组中元素的下标位置
    /**
     * Kept as a Double so the rate division below is done in floating point.
     */
    var beatCount = 0.0                        // 本次计时内检测到的脉冲数
    var startTime: Long = 0                          // 开始时间
    /**
     * processImage sets it to 0.0 when it counts a beat; the handler tick then checks the finger
     * once and sets it back to 1.0.
     */
    var beatArmed = 1.0                        // 0.0表示检测到新的脉冲，等待定时器处理

    companion object {
        /**
         * Used as the baseline while redBuffer still holds no positive value; since avgRed is then
         * above zero, the first frame is classed GREEN.
         */
        const val NO_STATE = 0
    }

    enum class ColorState {
        GREEN, RED
    }

    var colorState = ColorState.GREEN          // 初始时绿色

    private val rateBufferSize = 3
    /**
     * Entries stay 0 until written, and the average below skips zeros, so the first readings are
     * averaged only over the slots filled so far.
     */
    private val rateBuffer = IntArray(rateBufferSize) // 最近几次计算出的心率，注意，这个数组的长度与上面rateIndex密切相关

    // 在支持的预览尺寸中找出不超过给定宽高的最小尺寸
    private fun findPreviewSize(maxWidth: Int, maxHeight: Int, cameraParams: Camera.Parameters): Camera.Size? {
        // Stays null if no supported size fits, in which case callers leave the camera's preview
        // size unchanged.
        var optimal: Camera.Size? = null
        for (current in cameraParams.supportedPreviewSizes) {
            // 只考虑不超过给定宽高的尺寸，取面积最小的
            if (current.width <= maxWidth && current.height <= maxHeight) {
                if (optimal == null) {
                    optimal = current
                } else {
                    val currentArea = current.width * current.height
                    val optimalArea = optimal.width * optimal.height
                    if (currentArea < optimalArea) {
                        optimal = current
                    }
                }
            }
        }
        return optimal
    }

    /**
     * 摄像头预览回调函数
     *
     */
    private val previewCallback = Camera.PreviewCallback { data, cam ->
        val size = cam.parameters.previewSize
        // The frame buffer is cloned before processing, so processImage works on its own copy of
        // the bytes.
        processImage(data.clone(), size.width, size.height)
    }

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Each tick does work only if a beat has been counted since the last tick, so the
            // finger warning follows detected beats rather than elapsed time.
            if (msg.what == tickWhat) {
                // 处理定时器时钟事件
                if (beatArmed == 0.0) {
                    // 检测到新的脉冲后处理一次
                    beatArmed = 1.0

                    // 红色平均值低于200说明手指没有盖住摄像头镜头，累计达到次数后提示用户
                    if (avgRed < 200) {
                        // waveform[20] works as a counter: starting at 10, the first low reading
                        // shows the warning and leaves it at 1, the next raises it to 2, the one
                        // after warns again, so while the finger stays off a warning appears on
                        // every second counted beat.
                        if (waveform[20] > 1) {
                            if (toast != null) {
                                toast!!.cancel()
                            }
                            toast = Toast.makeText(this@MeasurePulseActivity, "请将您的指尖盖住摄像头镜头！", Toast.LENGTH_SHORT)
                            toast!!.show()
                            waveform[20] = 0
                        }
                        waveform[20]++
                    } else {
                        // Any reading of 200 or more resets the counter to 10, so the next low
                        // reading warns at once.
                        waveform[20] = 10
                    }
                }
                // 每20ms刷新一次
                sendEmptyMessageDelayed(tickWhat, 20)
            }
        }
    }

    // 波形数据，最后一项用作提示计数
    val waveform = intArrayOf(
        9, 10, 11, 12, 13, 14, 13, 12, 11, 10,
        9, 8, 7, 6, 7, 8, 9, 10, 11, 10,
        10
    )

    // 预览Surface回调函数
    private val surfaceCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // 该函数会在UI线程上运行
            // 标记预览Surface构造完毕
            surfaceReady.set(true)
            try {
                // The camera may still be null here if the start dialog has not been confirmed;
                // the calls are then skipped, and the confirmation attaches the preview using
                // surfaceReady.
                camera?.setPreviewDisplay(surfaceHolder)
                camera?.setPreviewCallback(previewCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // 该函数会在UI线程上运行
            // 标记预览Surface尺寸确定
            surfaceSized.set(true)
            val parameters = camera?.parameters ?: return
            // The torch lights the fingertip so the red level changes with blood flow.
            parameters.flashMode = "torch"
            val optimalSize = findPreviewSize(width, height, parameters)
            optimalSize?.let { parameters.setPreviewSize(it.width, it.height) }
            // Parameters are written back as a whole, which is why the torch and preview size are
            // set on the copy first.
            camera?.parameters = parameters
            camera?.startPreview()
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {}
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false, 0.2f)
            init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_measure_pluse)
        findViewById<ImageView>(R.id.toolbarBack).setOnClickListener(BackClickListener(this))
        findViewById<TextView>(R.id.toolbarTitle).text = "心率动态测量"
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The surface callbacks are registered before the camera exists; they only record
        // readiness until onResume's dialog opens it.
        surfaceHolder = findViewById<SurfaceView>(R.id.surfaceView).holder
        surfaceHolder?.addCallback(surfaceCallback)

        findViewById<AppCompatImageView>(R.id.questionImageView).setOnClickListener(QuestionClickListener(this))
    }

    /**
     * 计算预览帧（NV21）的红色平均像素值，并据此统计脉冲和心率
     */
    private fun processImage(data: ByteArray, width: Int, height: Int) {
        // Frames that arrive while a previous one is still being processed are dropped instead of
        // queued.
        if (!processing.compareAndSet(false, true)) {
            return
        }

        // 此下为测量活动的核心代码！
        val imageSize = width * height
        var value: Int  // R
        var gValue: Int  // G
        var bValue: Int  // B
        var uIndex: Int
        var u = 0
        var v = 0

        // Y平面之后紧跟着交错排列的色度数据
        var avg = 0 // 红色分量之和
        var yIndex = 0
        for (i in 0 until width) {
            // The luma index runs straight through all width*height bytes, while each outer step i
            // reads chroma from imageSize + (i shr 1) * height, one two-byte pair per even j that
            // is reused on the following odd j.
            uIndex = imageSize + (i shr 1) * height
            var j = 0
            while (j < height) {
                value = (data[yIndex].toInt() and 0xff) - 16
                if (value < 0) {
                    value = 0
                }
                // Nv21中Y向量后面紧跟着的uv是互相紧邻的
                if (j and 1 == 0) {
                    u = (data[uIndex++].toInt() and 0x00FF) - 128
                    v = (data[uIndex++].toInt() and 0x00FF) - 128
                }
                // Fixed-point conversion: each channel keeps ten extra bits, which the 0x3ffff
                // clamp bounds to 18 bits in total.
                val yScaled = value * 1192
                value = yScaled + 1634 * u
                gValue = yScaled - 833 * u - 400 * v
                bValue = yScaled + 2066 * v
                // 限制在18位范围内
                if (value < 0) {
                    value = 0
                } else if (value > 0x3ffff) {   // 最大值2^18-1
                    value = 0x3ffff
                }
                if (gValue < 0) {
                    gValue = 0
                } else if (gValue > 0x3ffff) {
                    gValue = 0x3ffff
                }
                if (bValue < 0) {
                    bValue = 0
                } else if (bValue > 0x3ffff) {
                    bValue = 0x3ffff
                }

                // 组合成ARGB_8888格式后取出红色分量累加
                avg += (0xff000000.toInt() or (value shl 6 and 0xff0000) or (gValue shr 2 and 0xff00) or (bValue shr 10 and 0xff)) shr 16 and 0xff
                j++
                yIndex++
            }
        }

        // Integer division gives a whole-number average from 0 to 255.
        avgRed = avg / imageSize
        findViewById<TextView>(R.id.imgRedPixelAvgTextView).text = "红色平均像素值：" + avgRed
        // A red average of exactly 0 or 255 is neither stored in the baseline nor counted, and
        // processing is released before returning.
        if (avgRed == 0 || avgRed == 255) {
                processing.set(false)
                return
        }
        // 开始计算心率，先求redBuffer中非零值的平均值作为基线

        // 单独算基线红色像素值
        var redAvg = 0
        var redSum = 0
        for (tempRed in redBuffer) {
            if (tempRed > 0) {
                redSum += tempRed
                redAvg++
            }
        }
        // 没有有效数据时避免除以零
        if (redAvg > 0) {
            // Example: a buffer of 210, 212, 211, 213 gives a baseline of 211.
            redAvg = redSum / redAvg    // 求基线数值
        } else {
            redAvg = NO_STATE
        }

        var newState: ColorState = colorState   // default

        // 低于基线视为红色状态，从其他状态变为红色时计一次脉冲
        if (avgRed < redAvg) {
                newState = ColorState.RED
                if (ColorState.RED != colorState) {
                    // 脉冲红色时计数+1
                    beatCount++
                    beatArmed = 0.0
                    findViewById<TextView>(R.id.pulseTextView).text = "脉冲数：$beatCount"
                }
            } else if (avgRed > redAvg) {
                newState = ColorState.GREEN
            }

            // 记录当前帧的红色平均值
            if (sampleIndex == bufferSize) {
                sampleIndex = 0 // 别忘了初始化
            }
            // The frame is stored after the comparison, so it never affects its own baseline.
            redBuffer[sampleIndex] = avgRed
            sampleIndex++

            if (newState != colorState) {
                colorState = newState  // 状态变化就记录它!
            }

            // 心跳计算：至少经过2秒后根据脉冲数计算每分钟心率

        val endTime = System.currentTimeMillis()
        // startTime is set when the camera opens and reset after each window, so this is the
        // length of the current counting window.
        val totalTimeInSec = (endTime - startTime) / 1000.0

            if (totalTimeInSec >= 2) {
                // Example: 3 beats in 2.5 seconds gives 3 / 2.5 * 60 = 72 per minute.
                val beatsPerMinute = (beatCount / totalTimeInSec * 60.0).toInt()


            // Out-of-range rates or a low red level throw away the window's beats and restart
            // timing, so nothing is written to rateBuffer.
            if (beatsPerMinute < 30 || beatsPerMinute > 180 || avgRed < 200) {
                // 数据无效，重新计时
                startTime = System.currentTimeMillis()
                beatCount = 0.0
                processing.set(false)
                return
            }

            // rateBuffer[]记录最近几次的心率，rateIndex是下一次写入的下标
            if (rateIndex == rateBufferSize) {
                rateIndex = 0
            }
            // 而其中BPM值（独立的，非平均）就放在rateIndex对应的数组元素里
            rateBuffer[rateIndex] = beatsPerMinute
            rateIndex++


            // Calculate the average beat per minute
            var rateAvg = 0
            var rateSum = 0
            for (tempRate in rateBuffer) {
                if (tempRate > 0) {
                    rateSum += tempRate
                    rateAvg++
                }
            }

            // The reading just stored is at least 30, so at least one slot is positive and the
            // divisor is never zero.
            rateAvg = rateSum / rateAvg
            findViewById<TextView>(R.id.heartRateTextView).text = rateAvg.toString()

            // A new window starts after each accepted reading, so every displayed average uses
            // beats from separate windows.
            startTime = System.currentTimeMillis()
            beatCount = 0.0
        }
        processing.set(false)
    }

    override fun onPause() {
        super.onPause()
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is handed over
            // for a released camera; setting camera to null lets the surface callbacks skip their
            // calls.
            camera!!.setPreviewCallback(null)
            camera!!.stopPreview()
            camera!!.release()
            camera = null
        }
        handler.removeMessages(tickWhat)
    }

    override fun onResume() {
        super.onResume()

        val permissions = arrayOf(
            permission.CAMERA
        )

        // Without the permission the dialog offers to request it, and a false answer closes the
        // screen; the camera is opened only on the granted path.
        if (ContextCompat.checkSelfPermission(AppContextHolder.instance.context, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showDialog(HintDialog(this,
                "开启摄像头权限",
                "为了让您轻松掌握实时心率，请授权开启摄像头权限。指尖盖住镜头，即刻测出心率数据。",
                null,
                "去开启",
                {
                    if(it){
                        PermissionUtils.requestPermissions(this, permissions)
                    }else{
                        finish()
                    }
                })
            )
        }else{
            showDialog(HintDialog(this,
                "温馨提示",
                "请在闪光灯亮起后，将您的指尖盖住摄像头镜头~",
                "（注意：摄像头测心率存在误差，数值仅供参考，建议结合专业仪器获取准确数据。）",
                "去测量",
                {
                    // Opening, starting the timer and the tick all wait for this dialog to be
                    // confirmed, so no frames are processed before then.
                    camera = Camera.open()
                    camera?.setDisplayOrientation(90)
                    startTime = System.currentTimeMillis()
                    handler.sendEmptyMessageDelayed(tickWhat, 20)
                    // On a resume the surface already exists and its callbacks will not run again,
                    // so the preview is attached here instead.
                    if (surfaceReady.get() == true) {
                        try {
                            camera?.setPreviewDisplay(surfaceHolder)
                            camera?.setPreviewCallback(previewCallback)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (surfaceSized.get() == true) {
                        // Mirrors surfaceChanged, using the view's current size as the bounds for
                        // the preview size.
                        val parameters = camera?.parameters ?: return@HintDialog
                        parameters.flashMode = "torch"
                        val optimalSize = findPreviewSize(
                            findViewById<SurfaceView>(R.id.surfaceView).width,
                            findViewById<SurfaceView>(R.id.surfaceView).height,
                            parameters
                        )
                        if (optimalSize != null) {
                            parameters.setPreviewSize(optimalSize.width, optimalSize.height)
                        }
                        camera?.parameters = parameters
                        camera?.startPreview()
                    }
                }
            ))
        }

    }
}
