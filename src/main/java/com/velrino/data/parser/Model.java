/*
 * Serializable holder of three text values, title, content and status, with plain getters and
 * setters. toString prints them as Model{Title='…', Content='…', Status='…'}, showing null for any
 * unset value.
 */
package com.velrino.data.parser;

import java.io.Serializable;

public class Model implements Serializable {

    String Title;
    String Content;
    String Status;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        return "Model{" +
                "Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", Status='" + Status + '\'' +
                '}';
    }
}
