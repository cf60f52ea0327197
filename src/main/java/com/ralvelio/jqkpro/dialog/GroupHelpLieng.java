package com.ralvelio.jqkpro.dialog;

/**
 * Lieng rules panel on the table, along the left edge; the table's help button toggles it. The text
 * is the Lieng page of GroupHuongDan.
 */
public class GroupHelpLieng extends GroupHelpMB {
    public GroupHelpLieng() {
        // Builds the same background and scrolling label as the Mau Binh panel, with its own text.
        super("Phải có ít nhất từ 2 người chơi để tham gia chơi Liêng. Trước khi chia bài, tất cả người chơi sẽ bỏ ra một số tiền bằng nhau (Tiền sàn).\n" +
                "- Mỗi người chơi sẽ được chia 3 lá và ba lá bài này đối thủ không hề biết trước.\n" +
                "- Sau đó người chơi bắt đầu đặt cược. Chỉ có một vòng cược duy nhất.\n" +
                "- Sau khi mọi người đặt tiền cược, người nào có bộ bài mang giá trị cao nhất sẽ là người thắng cuộc.\n");
    }
}
