package com.landalix.team.http;

public class API {  //project url

    /**
     * All three hosts end with "/", which Retrofit needs to resolve relative paths.
     */
    public static class Server {
        public static final String BASE_PIC_URL = "https://www.teamapp.example/";
        public static final String BASE_TRUE_URL = "https://www.teamapp.example/";
        // The system property team.server (e.g. http://127.0.0.1:8090/) points the app at another host.
        public static final String BASE_TEST_URL = System.getProperty("team.server", "https://www.teamapp.example/");
    }

    /**
     * Holds no constants yet.
     */
    public static class  H5{
    }

}
