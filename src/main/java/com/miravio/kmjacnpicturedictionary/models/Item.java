/*
 * Holds one dictionary entry as a mutable bean: a word in each of three languages plus image and
 * audio strings, each stored by its setter and returned unchanged by its getter.
 */
package com.miravio.kmjacnpicturedictionary.models;

public class Item {
    /**
     * Defaults to 0, and every String to null, until set, so callers must handle a missing word,
     * image or audio.
     */
    int id;
    String word_first_lang;
    String word_second_lang;
    String word_third_lang;
    String image;
    String audio;


    public void setId(int id) {
        this.id = id;
    }

    public void setWord_first_lang(String word_first_lang) {
        this.word_first_lang = word_first_lang;
    }

    public void setWord_second_lang(String word_second_lang) {
        this.word_second_lang = word_second_lang;
    }

    public void setWord_third_lang(String word_third_lang) {
        this.word_third_lang = word_third_lang;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getId() {
        return id;
    }

    public String getWord_first_lang() {
        return word_first_lang;
    }

    public String getWord_second_lang() {
        return word_second_lang;
    }

    public String getWord_third_lang() {
        return word_third_lang;
    }

    public String getImage() {
        return image;
    }

    public String getAudio() {
        return audio;
    }
}
