// Stand-in server: the reviews users write on the goods they ordered ("my reviews").
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.obj;

public class Reviews {
    public static class Review {
        public final String userId;
        public final String shopName;
        public final String shopPic;
        public final String salePrice;
        public final int gradsum;
        public final String remark;
        public final List<String> imgUrls;
        public final String addTime = LocalDate.now().toString();

        Review(String userId, String shopName, String shopPic, String salePrice, int gradsum, String remark,
               List<String> imgUrls) {
            this.userId = userId;
            this.shopName = shopName;
            this.shopPic = shopPic;
            this.salePrice = salePrice;
            this.gradsum = gradsum;
            this.remark = remark;
            this.imgUrls = new ArrayList<>(imgUrls);
        }
    }

    private final StandInServer server;
    /** Newest first. */
    public final List<Review> all = new ArrayList<>();

    Reviews(StandInServer server) {
        this.server = server;
        server.route("ios/ios_sc.php", "wdpl", this::mine);
    }

    /** Records a review by the user of the goods `shopName` (picture, price), grade 0..5, with its pictures. */
    public synchronized Review add(String userId, String shopName, String shopPic, String salePrice, int gradsum,
                                   String remark, List<String> imgUrls) {
        Review review = new Review(userId, shopName, shopPic, salePrice, gradsum, remark, imgUrls);
        all.add(0, review);
        return review;
    }

    private Object mine(StandInServer.Request request) {
        Accounts.User user = server.accounts.byId.get(request.param("loging_in_id"));
        List<Object> data = new ArrayList<>();
        for (Review review : all) {
            if (user != null && review.userId.equals(user.id)) {
                data.add(obj("user_name", user.username, "add_time", review.addTime, "remark", review.remark,
                        "shop_pic", review.shopPic, "shop_name", review.shopName,
                        "head_img", user.headImg, "sale_price", review.salePrice,
                        "gradsum", String.valueOf(review.gradsum), "img_urls", review.imgUrls));
            }
        }
        return obj("data", data);
    }
}
