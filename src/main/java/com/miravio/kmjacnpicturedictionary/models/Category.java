/*
 * Holds one dictionary category as a mutable bean: its name in three languages, the three language
 * labels those names belong to, a folder name, an image string and the list of items it contains.
 * Each field is set only through its setter and read back unchanged by its getter, with no
 * validation.
 */
package com.miravio.kmjacnpicturedictionary.models;

import java.util.List;

public class Category {

    /**
     * Stays 0 until setId is called; every String field and items stay null until their setters
     * run.
     */
    int id;
    String name_first_lang;
    String name_second_lang;
    String name_third_lang;
    String first_lang;
    String second_lang;
    String third_lang;
    String folder_name;
    String image;
    /**
     * Holds the caller's list reference itself, so later changes to that list show through
     * getItems.
     */
    List<Item> items;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFirst_lang(String first_lang) {
        this.first_lang = first_lang;
    }

    public String getFirst_lang() {
        return first_lang;
    }


    public void setSecond_lang(String second_lang) {
        this.second_lang = second_lang;
    }

    public String getSecond_lang() {
        return second_lang;
    }

    public void setThird_lang(String third_lang) {
        this.third_lang = third_lang;
    }

    public String getThird_lang() {
        return third_lang;
    }

    public void setName_first_lang(String name_first_lang) {
        this.name_first_lang = name_first_lang;
    }

    public String getName_first_lang() {
        return name_first_lang;
    }

    public void setName_second_lang(String name_second_lang) {
        this.name_second_lang = name_second_lang;
    }

    public String getName_second_lang() {
        return name_second_lang;
    }

    public void setName_third_lang(String name_third_lang) {
        this.name_third_lang = name_third_lang;
    }

    public String getName_third_lang() {
        return name_third_lang;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    /**
     * No copy and no null check: passing null makes getItems return null.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }
}
