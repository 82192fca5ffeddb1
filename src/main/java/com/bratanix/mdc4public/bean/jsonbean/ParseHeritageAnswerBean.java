/*
 * Two-level structure: an outer title with a list of ResultBean entries. Each entry holds id,
 * question, answer, title and a list of option strings. Lists are kept by reference and start
 * null. Nothing checks that answer matches one of the options.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseHeritageAnswerBean {

    public String title;
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so it can be built on its own. Its title field is separate from the
     * outer bean's title.
     */
    public static class ResultBean {

        public String id;
        public String question;
        public String answer;
        public String title;
        /**
         * Stored by reference and null until set, while an empty list stays empty.
         */
        public List<String> options;

        public String getAnswer() {
            return answer;
        }

        public String getId() {
            return id;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getQuestion() {
            return question;
        }

        public String getTitle() {
            return title;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
