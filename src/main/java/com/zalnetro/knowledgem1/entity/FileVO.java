/*
 * Holds a file's name as the server sends it. It is Serializable, so it can be passed as an Intent
 * extra.
 */
package com.zalnetro.knowledgem1.entity;

import java.io.Serializable;

/**
 * 服务器保存的文件
 */
public class FileVO implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
