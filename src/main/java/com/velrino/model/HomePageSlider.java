/*
 * Holds one tutorial page's bold heading, body text and drawable id; of these, only the drawable
 * id can be read back.
 */
package com.velrino.model;

/**
 * A page of the tutorial.
 */
public class HomePageSlider {

    private String boldText;
    private String text;
    private int drawableImage;

    public void setBoldText(String boldText) {
        this.boldText = boldText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDrawableImage() {
        return drawableImage;
    }

    public void setDrawableImage(int drawableImage) {
        this.drawableImage = drawableImage;
    }
}
