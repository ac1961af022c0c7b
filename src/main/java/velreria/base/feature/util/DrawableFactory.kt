/*
 * Builds rounded GradientDrawable shapes from a fill colour, a stroke and a corner radius.
 * createShape returns one shape. createStateDrawable turns each ShapeBean into a shape and
 * registers it in a StateListDrawable under that bean's state set.
 */
package velreria.base.feature.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

object DrawableFactory {

    //根据背景色以及边框线创建shape
    fun createShape(fillColor: Int,strokeColor: Int,strokeWidth:Int,radius: Float):Drawable{
        return GradientDrawable().apply {
            setColor(fillColor)//Shape的内填充色
            //设置圆角
            this.cornerRadius = radius

            //为Shape设置边框
            setStroke(strokeWidth, strokeColor)
        }
    }

    //创建一个状态ShapeDrawable
    fun createStateDrawable(been:List<ShapeBean>):Drawable{
        var stateDrawable = StateListDrawable()
        been.forEach {
            val drawable = GradientDrawable()
            drawable.apply { setColor(it.fillColor)
                cornerRadius = it.radius
                setStroke(it.strokeWidth,it.strokeColor)
            }

            // StateListDrawable shows the first added entry whose state set matches, so the order
            // of the list matters; an empty state array matches every state and belongs last.
            stateDrawable.addState(it.state,drawable)
        }
        return stateDrawable

    }

    //Shape的Bean对象
    data class ShapeBean constructor(
        val fillColor:Int,//Shape的内填充色
        val strokeColor: Int ,//边框颜色
        val strokeWidth:Int,//边框宽度
        val radius: Float,//圆角
        val state:IntArray//按钮特性
    )
}
