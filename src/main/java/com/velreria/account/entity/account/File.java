package com.velreria.account.entity.account;

import java.io.Serializable;

/**
 * The payee's identity images on the server: front and reverse side.
 */
public class File implements Serializable {

    public String front;
    public String reverse;

    public File(String front, String reverse) {
        this.front = front;
        this.reverse = reverse;
    }
}
