/*
 * Turns JSON response strings into the app's model objects using the org.json parser, with one
 * static method per response shape. Each method first skips null or empty input, then parses the
 * text as an object or an array. It copies string values into a model through setters, reading an
 * optional key only when has() reports it. Nested parts such as "Hunt", "0", "HuntChild" and
 * "ClientHunt" are fetched with getJSONObject or getJSONArray, which throw when the key is
 * missing; each method catches the error, prints the stack trace and returns whatever it has built
 * so far. No state is shared between calls, so the methods can be called in any order.
 */
package com.velrino.utils;

import com.velrino.model.CheckDurationModel;
import com.velrino.model.GetQuestionsAnswerModel;
import com.velrino.model.QuestionDetailNonPhotoModel;
import com.velrino.model.QuestionDetailPhotoModel;
import com.velrino.model.QuizGameModel;
import com.velrino.model.TaskListModel;
import com.velrino.model.TimeLeftModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so it is used without creating an instance.
 */
public class JsonParsingUtil {

    /**
     * Reads a JSON array of task records into a list with one TaskListModel per element, kept in
     * array order. Returns null when result is null or empty, and also when the text is not a JSON
     * array, because the list is created only after the parse succeeds.
     */
    public static ArrayList<TaskListModel> getTaskListArray(String result) {
        // Stays null unless the array parses; a parsed "[]" yields an empty list instead, so null
        // and an empty list mean different things to a caller.
        ArrayList<TaskListModel> taskList = null;
        try {
            // A whitespace-only string passes this check, then fails in the JSONArray constructor
            // and ends in the catch with a null result.
            if (result != null && !result.equalsIgnoreCase(""))
            {
                JSONArray jsonarray = new JSONArray(result);
                TaskListModel taskListModel;
                JSONObject jsonobject;
                JSONObject huntChildObject;
                // Created after the parse but before the loop, so a failure inside the loop
                // returns a list holding every record completed before the failing one. For
                // example, if the third element lacks "HuntChild", getJSONObject throws and the
                // caller gets a list of two models.
                taskList = new ArrayList<TaskListModel>();
                for (int k = 0; k < jsonarray.length(); k++)
                {
                    taskListModel = new TaskListModel();
                    // getJSONObject throws if element k is not an object, which stops the whole
                    // loop rather than skipping that element.
                    jsonobject = jsonarray.getJSONObject(k);
                    // The "0" object is required in every record and carries the optional
                    // "time_left"; if "0" is absent, parsing ends at this record.
                    JSONObject zeroobject = jsonobject.getJSONObject("0");
                    if (zeroobject.has("time_left"))
                        taskListModel.setTimeLeft(zeroobject.getString("time_left"));

                    // "Hunt" is required as well, but every field inside it is optional and copied
                    // as a string. A field whose key is missing keeps whatever value TaskListModel
                    // starts with.
                    JSONObject huntobject = jsonobject.getJSONObject("Hunt");
                    if (huntobject.has("id"))
                        taskListModel.setHuntId(huntobject.getString("id"));

                    if (huntobject.has("client_hunt_id"))
                        taskListModel.setHuntClientHunt(huntobject.getString("client_hunt_id"));

                    if (huntobject.has("task_name"))
                        taskListModel.setHuntTaskName(huntobject.getString("task_name"));

                    if (huntobject.has("task_type"))
                        taskListModel.setHuntTaskType(huntobject.getString("task_type"));

                    if (huntobject.has("points"))
                        taskListModel.setHuntPoints(huntobject.getString("points"));

                    if (huntobject.has("location"))
                        taskListModel.setHuntLocation(huntobject.getString("location"));

                    if (huntobject.has("description"))
                        taskListModel.setHuntDescription(huntobject.getString("description"));

                    if (huntobject.has("featured"))
                        taskListModel.setHuntFeatured(huntobject.getString("featured"));

                    if (huntobject.has("archive"))
                        taskListModel.setHuntArchive(huntobject.getString("archive"));

                    if (huntobject.has("status"))
                        taskListModel.setHuntStatus(huntobject.getString("status"));

                    if (huntobject.has("created"))
                        taskListModel.setHuntCreated(huntobject.getString("created"));

                    if (huntobject.has("modified"))
                        taskListModel.setHuntModified(huntobject.getString("modified"));

                    if (huntobject.has("copy_of"))
                        taskListModel.setHuntCopyOf(huntobject.getString("copy_of"));

                    // Only "question" is read from "HuntChild", and here it must be an object,
                    // whereas the three detail parsers below read "HuntChild" as an array.
                    huntChildObject = jsonobject.getJSONObject("HuntChild");
                    if (huntChildObject.has("question"))
                        taskListModel.setHuntChildQuestion(huntChildObject.getString("question"));

                    // The client block is also required. Keys such as "location", "description",
                    // "archive", "created" and "modified" appear under both "Hunt" and
                    // "ClientHunt", but they go to different setters, so the values from the two
                    // blocks are kept apart.
                    JSONObject ClientHuntobject = jsonobject.getJSONObject("ClientHunt");
                    if (ClientHuntobject.has("id"))
                        taskListModel.setClientHuntId(ClientHuntobject.getString("id"));

                    if (ClientHuntobject.has("user_id"))
                        taskListModel.setClientUserId(ClientHuntobject.getString("user_id"));

                    if (ClientHuntobject.has("client_name"))
                        taskListModel.setClientName(ClientHuntobject.getString("client_name"));

                    if (ClientHuntobject.has("client_email"))
                        taskListModel.setClientEmail(ClientHuntobject.getString("client_email"));

                    if (ClientHuntobject.has("client_contact"))
                        taskListModel.setClientContact(ClientHuntobject.getString("client_contact"));

                    if (ClientHuntobject.has("key_word"))
                        taskListModel.setClientKeyword(ClientHuntobject.getString("key_word"));

                    if (ClientHuntobject.has("event_date"))
                        taskListModel.setClientEventDate(ClientHuntobject.getString("event_date"));

                    if (ClientHuntobject.has("duration"))
                        taskListModel.setClientDuration(ClientHuntobject.getString("duration"));

                    if (ClientHuntobject.has("image"))
                        taskListModel.setClientImage(ClientHuntobject.getString("image"));

                    if (ClientHuntobject.has("location"))
                        taskListModel.setClientLocation(ClientHuntobject.getString("location"));

                    if (ClientHuntobject.has("finish_location"))
                        taskListModel.setClientFinishLocation(ClientHuntobject.getString("finish_location"));

                    if (ClientHuntobject.has("description"))
                        taskListModel.setClientDescription(ClientHuntobject.getString("description"));

                    if (ClientHuntobject.has("archive"))
                        taskListModel.setClientArchive(ClientHuntobject.getString("archive"));

                    if (ClientHuntobject.has("archive_show"))
                        taskListModel.setClientArchiveShow(ClientHuntobject.getString("archive_show"));

                    if (ClientHuntobject.has("start_time"))
                        taskListModel.setClientStartTime(ClientHuntobject.getString("start_time"));

                    if (ClientHuntobject.has("phone"))
                        taskListModel.setClientPhone(ClientHuntobject.getString("phone"));

                    if (ClientHuntobject.has("created"))
                        taskListModel.setClientCreated(ClientHuntobject.getString("created"));

                    if (ClientHuntobject.has("modified"))
                        taskListModel.setClientModified(ClientHuntobject.getString("modified"));

                    // A record is added only after all four of its required objects have been
                    // read, so a record that fails part-way never appears in the list.
                    taskList.add(taskListModel);
                }
            }
         } catch (Exception e) {
            // Catching Exception rather than only JSONException also stops the loop on any
            // unchecked exception from the parser or the setters; the method then returns the list
            // as it stands.
            e.printStackTrace();
        }
        // The result is null, a partial list, or the full list, depending on the cases above.
        return taskList;
    }

    /**
     * Parses a single JSON object into a CheckDurationModel holding the optional "timer" and
     * "start_time" values. Returns null for null or empty input and for text that is not a JSON
     * object; otherwise it returns a model even when neither key is present.
     */
    public static CheckDurationModel getCheckDuration(String result){
        CheckDurationModel checkDurationModel = null;
        try {
            if(result != null && !result.equalsIgnoreCase("")) {
                JSONObject resultObject = new JSONObject(result);
                // Created only after the parse succeeds, which is why bad input gives null rather
                // than an empty model.
                checkDurationModel = new CheckDurationModel();
                // The two keys are optional and read independently, so a response carrying only
                // "start_time" still yields a model with that field set and the timer left unset.
                if(resultObject.has("timer"))
                    checkDurationModel.setTimer(resultObject.getString("timer"));

                if(resultObject.has("start_time"))
                    checkDurationModel.setStartTime(resultObject.getString("start_time"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return checkDurationModel;
    }

    /**
     * Returns the "video_path" string from a JSON object. It returns "" when the input is null or
     * empty, when it is not a JSON object, or when "video_path" is absent, because getString
     * throws JSONException for a missing key and the catch leaves the default in place.
     */
    public static String getVideoPath(String result){
        // This empty-string default is what every failure path returns, so an empty result, not
        // null, marks a failure here.
        String videoPath = "";
        try {
            if(result != null && !result.equalsIgnoreCase("")) {
                JSONObject resultObject = new JSONObject(result);
                videoPath = resultObject.getString("video_path");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoPath;
    }

    /**
     * Reads the "photo_path" key like getVideoPath, but returns null rather than "" for null or
     * empty input, for a parse failure, and when "photo_path" is absent.
     */
    public static String getImagePath(String result){
        String imagePath = null;
        try {
            if(result != null && !result.equalsIgnoreCase("")) {
                JSONObject resultObject = new JSONObject(result);
                imagePath = resultObject.getString("photo_path");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Builds a TimeLeftModel from two parts of one response: the optional "finish_location" and
     * "duration" inside "ClientHunt", then the optional "time_left" inside "0". Returns null for
     * null or empty input, for unparseable text, or when "ClientHunt" is missing.
     */
    public static TimeLeftModel getTimeLeft(String result){
        TimeLeftModel timeLeftModel = null;
        try {
            if(result != null && !result.equalsIgnoreCase("")) {
                JSONObject resultObject = new JSONObject(result);
                // Fetched before the model is created, so a missing "ClientHunt" throws while
                // timeLeftModel is still null.
                JSONObject clientHuntObject = resultObject.getJSONObject("ClientHunt");
                // Created after "ClientHunt" is found and before "0" is read, so a response that
                // has "ClientHunt" but no "0" still returns a model holding finish location and
                // duration, with time left unset.
                timeLeftModel = new TimeLeftModel();
                if(clientHuntObject.has("finish_location"))
                    timeLeftModel.setFinishLocation(clientHuntObject.getString("finish_location"));

                if(clientHuntObject.has("duration"))
                    timeLeftModel.setDuration(clientHuntObject.getString("duration"));

                // Read last, so its failure cannot undo the two fields already set above.
                JSONObject timeLeftObject = resultObject.getJSONObject("0");
                if(timeLeftObject.has("time_left"))
                    timeLeftModel.setTimeLeft(timeLeftObject.getString("time_left"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeLeftModel;
    }

    /**
     * Parses a JSON array of hunt records into a single QuizGameModel. Each record needs "Hunt",
     * "0", a "HuntChild" array and a "TaskHuntAnswer" array. All records write into the same model
     * in turn, so for each field the last record holding that key wins, and the answer list comes
     * from the last record that finished.
     */
    public static QuizGameModel getQuizDetail(String result){
        // Created before any check, so null, empty or unparseable input returns an empty model,
        // never null.
        QuizGameModel quizGameModel = new QuizGameModel();
        try {
            if(result != null && !result.equalsIgnoreCase("")) {
                JSONArray resultArray = new JSONArray(result);
                // For example, with two records where only the first has "points", the model ends
                // with the first record's points, while every key present in both records holds
                // the second record's value.
                for (int i = 0; i<resultArray.length();i++){
                    JSONObject huntObject = resultArray.getJSONObject(i);
                    JSONObject hunt_Object = huntObject.getJSONObject("Hunt");
                    if(hunt_Object.has("id"))
                        quizGameModel.setHunt_Id(hunt_Object.getString("id"));

                    if(hunt_Object.has("client_hunt_id"))
                        quizGameModel.setHunt_ClientHunId(hunt_Object.getString("client_hunt_id"));

                    if(hunt_Object.has("task_name"))
                        quizGameModel.setHunt_TaskName(hunt_Object.getString("task_name"));

                    if(hunt_Object.has("task_type"))
                        quizGameModel.setHunt_TaskType(hunt_Object.getString("task_type"));

                    if(hunt_Object.has("points"))
                        quizGameModel.setHunt_Points(hunt_Object.getString("points"));

                    if(hunt_Object.has("location"))
                        quizGameModel.setHunt_Location(hunt_Object.getString("location"));

                    if(hunt_Object.has("description"))
                        quizGameModel.setHunt_Description(hunt_Object.getString("description"));

                    if(hunt_Object.has("featured"))
                        quizGameModel.setHunt_Featured(hunt_Object.getString("featured"));

                    if(hunt_Object.has("archive"))
                        quizGameModel.setHunt_Archive(hunt_Object.getString("archive"));

                    if(hunt_Object.has("status"))
                        quizGameModel.setHunt_Status(hunt_Object.getString("status"));

                    if(hunt_Object.has("created"))
                        quizGameModel.setHunt_Created(hunt_Object.getString("created"));

                    if(hunt_Object.has("modified"))
                        quizGameModel.setHunt_Modified(hunt_Object.getString("modified"));

                    if(hunt_Object.has("copy_of"))
                        quizGameModel.setHunt_CopyOf(hunt_Object.getString("copy_of"));

                    // "0" supplies only "tstatus"; if "0" is missing the record throws here, and
                    // the model keeps the Hunt fields just set from this record.
                    JSONObject O_tObject = huntObject.getJSONObject("0");
                    if(O_tObject.has("tstatus"))
                        quizGameModel.setO_tStatus(O_tObject.getString("tstatus"));

                    // Every child object writes to the same child setters, so with several
                    // children the model ends with the last child's question and answers, except
                    // for keys that later children omit.
                    JSONArray huntChildArray = huntObject.getJSONArray("HuntChild");
                    for (int j = 0; j<huntChildArray.length();j++){
                        JSONObject huntChildObject = huntChildArray.getJSONObject(j);
                        if(huntChildObject.has("id"))
                            quizGameModel.setHuntChild_Id(huntChildObject.getString("id"));

                        if(huntChildObject.has("hunt_id"))
                            quizGameModel.setHuntChild_huntId(huntChildObject.getString("hunt_id"));

                        if(huntChildObject.has("question"))
                            quizGameModel.setHuntChild_Question(huntChildObject.getString("question"));

                        if(huntChildObject.has("answer_1"))
                            quizGameModel.setHuntChild_Answer1(huntChildObject.getString("answer_1"));

                        if(huntChildObject.has("answer_2"))
                            quizGameModel.setHuntChild_Answer2(huntChildObject.getString("answer_2"));

                        if(huntChildObject.has("answer_3"))
                            quizGameModel.setHuntChild_Answer3(huntChildObject.getString("answer_3"));

                        if(huntChildObject.has("answer_4"))
                            quizGameModel.setHuntChild_Answer4(huntChildObject.getString("answer_4"));

                        // "correct" is read only by this quiz parser; the photo and non-photo
                        // detail parsers below do not read it.
                        if (huntChildObject.has("correct"))
                            quizGameModel.setHuntCorrect_Answer(huntChildObject.getString("correct"));
                    }

                    JSONArray TaskHuntAnswerArray = huntObject.getJSONArray("TaskHuntAnswer");
                    // A fresh list is made for each record and replaces the previous record's list
                    // at the end of the iteration. For example, records with 3 answers and then 1
                    // answer leave a list of size 1.
                    ArrayList<GetQuestionsAnswerModel> getQuestionsAnswerList = new ArrayList<>();
                    for (int k = 0; k<TaskHuntAnswerArray.length();k++){
                        // Unlike the Hunt and child fields, each answer object gets its own model,
                        // so every answer of the record is kept, in array order.
                        GetQuestionsAnswerModel taskHuntAnswer = new GetQuestionsAnswerModel();
                        JSONObject taskHuntAnswerObject = TaskHuntAnswerArray.getJSONObject(k);
                        if(taskHuntAnswerObject.has("id"))
                            taskHuntAnswer.setTaskHuntAnswer_Id(taskHuntAnswerObject.getString("id"));

                        if(taskHuntAnswerObject.has("team_id"))
                            taskHuntAnswer.setTaskHuntAnswer_TeamId(taskHuntAnswerObject.getString("team_id"));

                        if(taskHuntAnswerObject.has("hunt_id"))
                            taskHuntAnswer.setTaskHuntAnswer_HuntId(taskHuntAnswerObject.getString("hunt_id"));

                        if(taskHuntAnswerObject.has("client_hunt_id"))
                            taskHuntAnswer.setTaskHuntAnswer_ClientHuntId(taskHuntAnswerObject.getString("client_hunt_id"));

                        if(taskHuntAnswerObject.has("answer"))
                            taskHuntAnswer.setTaskHuntAnswer_Answer(taskHuntAnswerObject.getString("answer"));

                        if(taskHuntAnswerObject.has("ans_time"))
                            taskHuntAnswer.setTaskHuntAnswer_AnsTime(taskHuntAnswerObject.getString("ans_time"));
                        getQuestionsAnswerList.add(taskHuntAnswer);
                    }
                    // Set only after the whole answer array has been read; if "TaskHuntAnswer" is
                    // missing or fails part-way, the model keeps the list from an earlier record,
                    // if any.
                    quizGameModel.setGetQuestionsAnswerList(getQuestionsAnswerList);
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught; the model, filled up to the failing key, is still
            // returned.
            e.printStackTrace();
        }
        return quizGameModel;
    }

    /**
     * Runs the same parse as getQuizDetail but into a QuestionDetailPhotoModel and without the
     * "correct" key. One model is shared by all records, the last record's values win, and null,
     * empty or unparseable input gives an empty model rather than null.
     */
    public static QuestionDetailPhotoModel getQuestionDetailPhoto(String result){
        QuestionDetailPhotoModel questionDetailPhotoModel = new QuestionDetailPhotoModel();
        try {
            if(result != null && !result.equalsIgnoreCase("")) {
                JSONArray resultArray = new JSONArray(result);
                for (int i = 0; i<resultArray.length();i++){
                    JSONObject huntObject = resultArray.getJSONObject(i);
                    // "Hunt" must be present in every record; if one is missing, parsing ends and
                    // the model keeps the fields from earlier records.
                    JSONObject hunt_Object = huntObject.getJSONObject("Hunt");
                    if(hunt_Object.has("id"))
                        questionDetailPhotoModel.setHunt_Id(hunt_Object.getString("id"));

                    if(hunt_Object.has("client_hunt_id"))
                        questionDetailPhotoModel.setHunt_ClientHunId(hunt_Object.getString("client_hunt_id"));

                    if(hunt_Object.has("task_name"))
                        questionDetailPhotoModel.setHunt_TaskName(hunt_Object.getString("task_name"));

                    if(hunt_Object.has("task_type"))
                        questionDetailPhotoModel.setHunt_TaskType(hunt_Object.getString("task_type"));

                    if(hunt_Object.has("points"))
                        questionDetailPhotoModel.setHunt_Points(hunt_Object.getString("points"));

                    if(hunt_Object.has("location"))
                        questionDetailPhotoModel.setHunt_Location(hunt_Object.getString("location"));

                    if(hunt_Object.has("description"))
                        questionDetailPhotoModel.setHunt_Description(hunt_Object.getString("description"));

                    if(hunt_Object.has("featured"))
                        questionDetailPhotoModel.setHunt_Featured(hunt_Object.getString("featured"));

                    if(hunt_Object.has("archive"))
                        questionDetailPhotoModel.setHunt_Archive(hunt_Object.getString("archive"));

                    if(hunt_Object.has("status"))
                        questionDetailPhotoModel.setHunt_Status(hunt_Object.getString("status"));

                    if(hunt_Object.has("created"))
                        questionDetailPhotoModel.setHunt_Created(hunt_Object.getString("created"));

                    if(hunt_Object.has("modified"))
                        questionDetailPhotoModel.setHunt_Modified(hunt_Object.getString("modified"));

                    if(hunt_Object.has("copy_of"))
                        questionDetailPhotoModel.setHunt_CopyOf(hunt_Object.getString("copy_of"));

                    // Only "tstatus" is taken from "0", which must be an object in each record.
                    JSONObject O_tObject = huntObject.getJSONObject("0");
                    if(O_tObject.has("tstatus"))
                        questionDetailPhotoModel.setO_tStatus(O_tObject.getString("tstatus"));

                    // Must be an array here; each child overwrites the same fields, so the last
                    // child's values remain in the model.
                    JSONArray huntChildArray = huntObject.getJSONArray("HuntChild");
                    for (int j = 0; j<huntChildArray.length();j++){
                        JSONObject huntChildObject = huntChildArray.getJSONObject(j);
                        if(huntChildObject.has("id"))
                            questionDetailPhotoModel.setHuntChild_Id(huntChildObject.getString("id"));

                        if(huntChildObject.has("hunt_id"))
                            questionDetailPhotoModel.setHuntChild_huntId(huntChildObject.getString("hunt_id"));

                        if(huntChildObject.has("question"))
                            questionDetailPhotoModel.setHuntChild_Question(huntChildObject.getString("question"));

                        if(huntChildObject.has("answer_1"))
                            questionDetailPhotoModel.setHuntChild_Answer1(huntChildObject.getString("answer_1"));

                        if(huntChildObject.has("answer_2"))
                            questionDetailPhotoModel.setHuntChild_Answer2(huntChildObject.getString("answer_2"));

                        if(huntChildObject.has("answer_3"))
                            questionDetailPhotoModel.setHuntChild_Answer3(huntChildObject.getString("answer_3"));

                        if(huntChildObject.has("answer_4"))
                            questionDetailPhotoModel.setHuntChild_Answer4(huntChildObject.getString("answer_4"));

                    }

                    // Answers are collected per record into a new list, and only the last
                    // completed record's list survives the outer loop.
                    JSONArray TaskHuntAnswerArray = huntObject.getJSONArray("TaskHuntAnswer");
                    ArrayList<GetQuestionsAnswerModel> getQuestionsAnswerList = new ArrayList<>();
                    for (int k = 0; k<TaskHuntAnswerArray.length();k++){
                        GetQuestionsAnswerModel taskHuntAnswer = new GetQuestionsAnswerModel();
                        JSONObject taskHuntAnswerObject = TaskHuntAnswerArray.getJSONObject(k);
                        if(taskHuntAnswerObject.has("id"))
                            taskHuntAnswer.setTaskHuntAnswer_Id(taskHuntAnswerObject.getString("id"));

                        if(taskHuntAnswerObject.has("team_id"))
                            taskHuntAnswer.setTaskHuntAnswer_TeamId(taskHuntAnswerObject.getString("team_id"));

                        if(taskHuntAnswerObject.has("hunt_id"))
                            taskHuntAnswer.setTaskHuntAnswer_HuntId(taskHuntAnswerObject.getString("hunt_id"));

                        if(taskHuntAnswerObject.has("client_hunt_id"))
                            taskHuntAnswer.setTaskHuntAnswer_ClientHuntId(taskHuntAnswerObject.getString("client_hunt_id"));

                        if(taskHuntAnswerObject.has("answer"))
                            taskHuntAnswer.setTaskHuntAnswer_Answer(taskHuntAnswerObject.getString("answer"));

                        if(taskHuntAnswerObject.has("ans_time"))
                            taskHuntAnswer.setTaskHuntAnswer_AnsTime(taskHuntAnswerObject.getString("ans_time"));
                        getQuestionsAnswerList.add(taskHuntAnswer);
                    }
                    // Replaces any list set by an earlier record; it is skipped if the answer
                    // array throws.
                    questionDetailPhotoModel.setGetQuestionsAnswerList(getQuestionsAnswerList);
                }
            }
        } catch (JSONException e) {
            // The model is returned even after a failure, filled up to the key that failed.
            e.printStackTrace();
        }
        return questionDetailPhotoModel;
    }

    /**
     * Does the same work as getQuestionDetailPhoto but fills a QuestionDetailNonPhotoModel,
     * reading the same keys and likewise skipping "correct". The shared model, the
     * last-record-wins rule, and the empty model for null, empty or unparseable input all apply
     * here as well.
     */
    public static QuestionDetailNonPhotoModel getQuestionDetail(String result){
        QuestionDetailNonPhotoModel questionDetailModel = new QuestionDetailNonPhotoModel();
        try {
            if(result != null && !result.equalsIgnoreCase("")) {
                JSONArray resultArray = new JSONArray(result);
                for (int i = 0; i<resultArray.length();i++){
                    JSONObject huntObject = resultArray.getJSONObject(i);
                    // A missing "Hunt" in any record ends the parse, and the model keeps the
                    // fields from earlier records.
                    JSONObject hunt_Object = huntObject.getJSONObject("Hunt");
                    if(hunt_Object.has("id"))
                        questionDetailModel.setHunt_Id(hunt_Object.getString("id"));

                    if(hunt_Object.has("client_hunt_id"))
                        questionDetailModel.setHunt_ClientHunId(hunt_Object.getString("client_hunt_id"));

                    if(hunt_Object.has("task_name"))
                        questionDetailModel.setHunt_TaskName(hunt_Object.getString("task_name"));

                    if(hunt_Object.has("task_type"))
                        questionDetailModel.setHunt_TaskType(hunt_Object.getString("task_type"));

                    if(hunt_Object.has("points"))
                        questionDetailModel.setHunt_Points(hunt_Object.getString("points"));

                    if(hunt_Object.has("location"))
                        questionDetailModel.setHunt_Location(hunt_Object.getString("location"));

                    if(hunt_Object.has("description"))
                        questionDetailModel.setHunt_Description(hunt_Object.getString("description"));

                    if(hunt_Object.has("featured"))
                        questionDetailModel.setHunt_Featured(hunt_Object.getString("featured"));

                    if(hunt_Object.has("archive"))
                        questionDetailModel.setHunt_Archive(hunt_Object.getString("archive"));

                    if(hunt_Object.has("status"))
                        questionDetailModel.setHunt_Status(hunt_Object.getString("status"));

                    if(hunt_Object.has("created"))
                        questionDetailModel.setHunt_Created(hunt_Object.getString("created"));

                    if(hunt_Object.has("modified"))
                        questionDetailModel.setHunt_Modified(hunt_Object.getString("modified"));

                    if(hunt_Object.has("copy_of"))
                        questionDetailModel.setHunt_CopyOf(hunt_Object.getString("copy_of"));

                    // Required in each record; only its "tstatus" value is copied.
                    JSONObject O_tObject = huntObject.getJSONObject("0");
                    if(O_tObject.has("tstatus"))
                        questionDetailModel.setO_tStatus(O_tObject.getString("tstatus"));

                    // Read as an array, and the children overwrite one another, so the question
                    // and four answers come from the last child that holds each key.
                    JSONArray huntChildArray = huntObject.getJSONArray("HuntChild");
                    for (int j = 0; j<huntChildArray.length();j++){
                        JSONObject huntChildObject = huntChildArray.getJSONObject(j);
                        if(huntChildObject.has("id"))
                            questionDetailModel.setHuntChild_Id(huntChildObject.getString("id"));

                        if(huntChildObject.has("hunt_id"))
                            questionDetailModel.setHuntChild_huntId(huntChildObject.getString("hunt_id"));

                        if(huntChildObject.has("question"))
                            questionDetailModel.setHuntChild_Question(huntChildObject.getString("question"));

                        if(huntChildObject.has("answer_1"))
                            questionDetailModel.setHuntChild_Answer1(huntChildObject.getString("answer_1"));

                        if(huntChildObject.has("answer_2"))
                            questionDetailModel.setHuntChild_Answer2(huntChildObject.getString("answer_2"));

                        if(huntChildObject.has("answer_3"))
                            questionDetailModel.setHuntChild_Answer3(huntChildObject.getString("answer_3"));

                        if(huntChildObject.has("answer_4"))
                            questionDetailModel.setHuntChild_Answer4(huntChildObject.getString("answer_4"));

                    }

                    // A missing "TaskHuntAnswer" throws here, after this record's Hunt and child
                    // fields have already replaced earlier values.
                    JSONArray TaskHuntAnswerArray = huntObject.getJSONArray("TaskHuntAnswer");
                    ArrayList<GetQuestionsAnswerModel> getQuestionsAnswerList = new ArrayList<>();
                    // One GetQuestionsAnswerModel is built per answer object, with only the keys
                    // that are present filled in.
                    for (int k = 0; k<TaskHuntAnswerArray.length();k++){
                        GetQuestionsAnswerModel taskHuntAnswer = new GetQuestionsAnswerModel();
                        JSONObject taskHuntAnswerObject = TaskHuntAnswerArray.getJSONObject(k);
                        if(taskHuntAnswerObject.has("id"))
                            taskHuntAnswer.setTaskHuntAnswer_Id(taskHuntAnswerObject.getString("id"));

                        if(taskHuntAnswerObject.has("team_id"))
                            taskHuntAnswer.setTaskHuntAnswer_TeamId(taskHuntAnswerObject.getString("team_id"));

                        if(taskHuntAnswerObject.has("hunt_id"))
                            taskHuntAnswer.setTaskHuntAnswer_HuntId(taskHuntAnswerObject.getString("hunt_id"));

                        if(taskHuntAnswerObject.has("client_hunt_id"))
                            taskHuntAnswer.setTaskHuntAnswer_ClientHuntId(taskHuntAnswerObject.getString("client_hunt_id"));

                        if(taskHuntAnswerObject.has("answer"))
                            taskHuntAnswer.setTaskHuntAnswer_Answer(taskHuntAnswerObject.getString("answer"));

                        if(taskHuntAnswerObject.has("ans_time"))
                            taskHuntAnswer.setTaskHuntAnswer_AnsTime(taskHuntAnswerObject.getString("ans_time"));
                        getQuestionsAnswerList.add(taskHuntAnswer);
                    }
                    // Only the answer list of the last record that completed reaches the caller.
                    questionDetailModel.setGetQuestionsAnswerList(getQuestionsAnswerList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Never null; an empty model is what null, empty or unparseable input produces.
        return questionDetailModel;
    }

}
