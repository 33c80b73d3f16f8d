/*
 * Declares the Retrofit endpoints that HttpManager.createService implements against one base URL.
 * Each method returns a Call that the caller must execute or enqueue. Query strings fixed in each
 * path are sent alongside the @Query arguments. Track listing and search calls take a client_id
 * key, the JamTrack calls use absolute /api paths, and several song search and detail calls add a
 * fixed header of their own.
 */
package com.facebook.common.http;

import com.facebook.common.http.jam.JamTrack;
import com.facebook.common.http.jam.JamUp;
import com.facebook.common.z.ResultArtistBean;
import com.facebook.common.z.ResultBean;
import com.facebook.common.z.archive.Track;
import com.facebook.common.z.bd.BDBean;
import com.facebook.common.z.bd.BDSongBean;
import com.facebook.common.z.k.KBean;
import com.facebook.common.z.k.KSong;
import com.facebook.common.z.xm.XmBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HttpInterface {
    @GET("services/track/single/{trackid}.json")
    Call<Track> getTrackDetail(@Path("trackid") String trackid,@Query("api_key") String key);

    /**
     * The Call is typed as Object, so Gson yields raw maps and lists instead of a model class.
     */
    @GET("api/get/tracks.json?commercial=true")
    Call<Object> getTracksBySearch(@Query("api_key") String api_key,@Query("limit") int limit,@Query("q") String q,@Query("page") int page);

    @GET("tracks?format=json&type=single+albumtrack&order=popularity_total")
    Call<ResultBean> getPopularSongsByArtistId(@Query("client_id") String client_id,@Query("artist_id") long artist_id,@Query("limit") int limit, @Query("offset") int offset);

    @GET("tracks?format=json&type=single+albumtrack&order=downloads_total")
    Call<ResultBean> getDataTop(@Query("client_id") String client_id, @Query("limit") int limit, @Query("offset") int offset, @Query("order") String order);

    @GET("tracks?format=json&type=single+albumtrack&order=popularity_total&imagesize=600")
    Call<ResultBean> getHots(@Query("client_id") String client_id, @Query("limit") int limit, @Query("offset") int offset);

    @GET("artists?format=json&order=popularity_total")
    Call<ResultArtistBean> getPopularArtists(@Query("client_id") String client_id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * tags is the only filter here; no sort order is fixed in the path.
     */
    @GET("tracks?format=json&type=single+albumtrack")
    Call<ResultBean> getTracksByTags(@Query("client_id") String client_id,@Query("tags") String tags,@Query("limit") int limit,@Query("offset") int offset);

    @GET ("tracks?format=json&type=single+albumtrack&include=lyrics&audiodlformat=mp32&order=relevance")
    Call<ResultBean>  searchMp3(@Query("client_id") String client_id, @Query("limit") int limit, @Query("search") String search, @Query("offset") int offset);

    /**
     * A leading slash makes the path resolve from the host root and drops any path the base URL
     * has; tag and update resolve the same way.
     */
    @GET("/api/search")
    Call<List<JamTrack>> searchjamnew(@Query("query") String query, @Query("limit") int num, @Query("offset") int first, @Query("identities") String styles, @Query("type") String type);

    @GET("/api/tracks?order=hotness")
    Call<List<JamTrack>> tag(@Query("tagId") String name, @Query("limit") int limit, @Query("offset") int skip);

    @GET("/api/update")
    Call<List<JamUp>> update();

    /**
     * This referer applies only to this call and is added alongside the headers set by
     * HttpManager's interceptor. page and pagesize are fixed, so at most the first 20 results come
     * back.
     */
    @Headers({"referer: http://m.kugou.com/v2/static/html/search.html"})
    @GET("api/v3/search/song?page=1&pagesize=20&format=json")
    Call<KBean> getKGSearch(@Query("keyword") String keyword);

    @Headers({"referer: http://m.xiami.com"})
    @GET("web?v=2.0&app_key=1&r=search%2Fsongs&page=1&limit=20")
    Call<XmBean> getXMSearch(@Query("key") String keyword);

    /**
     * Only the keyword varies; paging and the other parameters are fixed in the path.
     */
    @GET("ting?from=android&version=6.0.3.1&channel=xiaomi&operator=-1&method=baidu.ting.search.merge&format=json" +
            "&page_no=1&page_size=20&type=-1&data_source=0&isNew=1&use_cluster=1")
    Call<BDBean> getBDSearch(@Query("query") String keyword);

    @Headers({"X-Requested-With: X-Requested-With"})
    @GET("app/i/getSongInfo.php?cmd=playInfo")
    Call<KSong> getKSongDetail(@Query("hash") String hash);

    @GET("ting?method=baidu.ting.song.play")
    Call<BDSongBean> getBDSongDetail(@Query("songid") String songid);
}
