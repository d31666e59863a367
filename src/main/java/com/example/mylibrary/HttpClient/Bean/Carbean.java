package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class Carbean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
    }
}
