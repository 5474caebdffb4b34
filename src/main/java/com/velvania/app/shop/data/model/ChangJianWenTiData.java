/*
 * An immutable question-and-answer pair: the constructor sets all fields once, and question and
 * answer are read back.
 */
package com.velvania.app.shop.data.model;

/**
 * 常见问题: a question and its answer.
 */
public class ChangJianWenTiData {
    private String id;
    private String question;
    private String answer;

    public ChangJianWenTiData(String id, String question, String answer) {
        this.id = id;
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
