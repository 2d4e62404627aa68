/*
 * Plain data holder for one ringtone entry: eight string fields, each with one getter and one
 * setter and no validation, so any field may be null until it is set. The fields are
 * package-private, so classes in the model package can read or write them without the accessors.
 */
package usa.titan.launcher.dragon.model;

public class RingModel {
    String id;
    String link;
    String preview;
    String purcharse_id;
    /**
     * The price is kept as text, not as a number.
     */
    String price;
    String title;
    String banner;
    String watch;

    public String getBanner() {
        return banner;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPreview() {
        return preview;
    }

    public String getPrice() {
        return price;
    }

    public String getPurcharse_id() {
        return purcharse_id;
    }

    public String getTitle() {
        return title;
    }

    public String getWatch() {
        return watch;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurcharse_id(String purcharse_id) {
        this.purcharse_id = purcharse_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatch(String watch) {
        this.watch = watch;
    }
}
