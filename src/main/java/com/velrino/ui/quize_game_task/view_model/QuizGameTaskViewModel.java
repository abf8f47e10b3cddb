package com.velrino.ui.quize_game_task.view_model;

import android.app.Application;

import com.velrino.ui.photo_task.view_model.PhotoTaskViewModel;

/**
 * The question and answer calls of the quiz and voting screens are those of the photo task.
 */
public class QuizGameTaskViewModel extends PhotoTaskViewModel {

    public QuizGameTaskViewModel(Application application) {
        super(application);
    }
}
