package evrano.cloudapp.net.cpsservices.Entity;

/**
 * One tile of the dashboard: its icon, its title and the code that decides what it opens.
 */
public class TrueColorDashboardEntity {
    public int image;
    public String title;
    public String code;

    public TrueColorDashboardEntity() {
    }

    public TrueColorDashboardEntity(int image, String title, String code) {
        this.image = image;
        this.title = title;
        this.code = code;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
