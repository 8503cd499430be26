package com.alleno.gpsmovi.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicador de aguja en media circunferencia: la escala de minSpeed a maxSpeed, los rangos de
 * color, las etiquetas de la escala, el texto de unidades y la aguja en el valor actual, que
 * nunca sale de la escala.
 */
public class SpeedometerGauge extends View {
    private static final int LABEL_INTERVALS = 5;

    private double minSpeed = 0;
    private double maxSpeed = 100;
    private double speed;
    private String unitsText = "";
    private LabelConverter labelConverter;
    private final List<ColoredRange> coloredRanges = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SpeedometerGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cambia el inicio de la escala y quita los rangos de color dados para la anterior.
     */
    public void setMinSpeed(double minSpeed) {
        this.minSpeed = minSpeed;
        coloredRanges.clear();
        invalidate();
    }

    /**
     * Cambia el final de la escala y quita los rangos de color dados para la anterior.
     */
    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        coloredRanges.clear();
        invalidate();
    }

    /**
     * Mueve la aguja; un valor fuera de la escala queda en su extremo.
     */
    public void setSpeed(double speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public void setUnitsText(String unitsText) {
        this.unitsText = unitsText;
        invalidate();
    }

    /**
     * Colorea la escala entre begin y end, medidos como distancia desde minSpeed.
     */
    public void addColoredRange(double begin, double end, int color) {
        coloredRanges.add(new ColoredRange(begin, end, color));
        invalidate();
    }

    public void setLabelConverter(LabelConverter labelConverter) {
        this.labelConverter = labelConverter;
        invalidate();
    }

    /**
     * Angulo de dibujo (grados, 180 a la izquierda, 360 a la derecha) de una distancia desde
     * minSpeed.
     */
    private float angleOf(double distanceFromMin) {
        return (float) (180 + 180 * distanceFromMin / (maxSpeed - minSpeed));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float radius = Math.min(getWidth() / 2f, getHeight() * 0.75f) * 0.9f;
        float centerY = getHeight() * 0.8f;
        float strokeWidth = radius * 0.15f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 180, 180, false, paint);
        for (ColoredRange range : coloredRanges) {
            paint.setColor(range.color);
            float start = angleOf(range.begin);
            canvas.drawArc(oval, start, angleOf(range.end) - start, false, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(strokeWidth * 0.9f);
        float labelRadius = radius - strokeWidth * 1.5f;
        for (int i = 0; i <= LABEL_INTERVALS; i++) {
            double value = minSpeed + (maxSpeed - minSpeed) * i / LABEL_INTERVALS;
            String label = labelConverter != null
                    ? labelConverter.getLabelFor(value, maxSpeed) : String.valueOf(value);
            double angle = Math.toRadians(angleOf(value - minSpeed));
            canvas.drawText(label, centerX + labelRadius * (float) Math.cos(angle),
                    centerY + labelRadius * (float) Math.sin(angle) + strokeWidth * 0.3f, paint);
        }
        canvas.drawText(unitsText, centerX, centerY + strokeWidth * 1.3f, paint);

        double needleAngle = Math.toRadians(angleOf(speed - minSpeed));
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeWidth * 0.25f);
        canvas.drawLine(centerX, centerY, centerX + radius * (float) Math.cos(needleAngle),
                centerY + radius * (float) Math.sin(needleAngle), paint);
        canvas.drawCircle(centerX, centerY, strokeWidth * 0.4f, paint);
    }

    /**
     * Texto de cada etiqueta de la escala.
     */
    public interface LabelConverter {
        String getLabelFor(double progress, double maxProgress);
    }

    private static class ColoredRange {
        final double begin;
        final double end;
        final int color;

        ColoredRange(double begin, double end, int color) {
            this.begin = begin;
            this.end = end;
            this.color = color;
        }
    }
}
