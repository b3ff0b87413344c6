/*
 * Stand-in for the uama image-uploader library (not served by any registry): uploads images to
 * the backend and answers with their URLs.
 */
package cn.com.uama.imageuploader;

public interface UploadListener {

    /** imageUrls: a JSON array of the uploaded images' URLs, in the order given. */
    void onSuccess(String imageUrls);

    void onError(String code, String message);
}
