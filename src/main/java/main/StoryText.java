/*
 * Holds the game's fixed on-screen text as static string tables: gameplay tips, and story dialogue
 * grouped so that each row is one plot segment spoken line by line. Tips are read through getTip
 * by row position. The dialogue table is package-visible and is read by index directly, without an
 * accessor. The scene table is reached through getSceneLines and getSceneEvents, which each return
 * one fixed slot of a scene's row. No shown code rebuilds or changes any table at run time, and
 * the final class cannot be subclassed.
 */
package main;

/**
 * Class chứa nội dung kịch bản và tips.
 */
public final class StoryText
{

	// Bảng cảnh, hiện để trống.
	private static String[][][] scenes = new String[0][][];

	/**
	 * Every row here holds exactly one message, and rows are addressed only by position (0 to 9).
	 * Inserting or removing a row therefore shifts every later tip that callers request by number.
	 * Some messages use "\n\n" to split a short heading from its body: row 1, for example, is a
	 * title, then a blank line, then the key-0 instruction.
	 */
	private static String[][] tips =
	{
	{
		"Phím 4 để qua trái, phím 6 để qua phải, phím 2 để nhảy, phím 1,3 để nhảy chéo, phím 5 để công kich thường, phím 0 để ném ám khí, phím * để dùng kỹ năng."
	},
	{
		"Nhận được ám khí.\n\n Khi nhận được ám khí trên bản đồ ấn phím 0 để sử dụng."
	},
	{
		"Hộp thoại!!!\n\n Ấn phím 5 liên tụcđể tập hợp khí, khi khí đủ có thể mở hộp."
	},
	{
		"Ở đây cảnh trung đụng vào kì can tương lá cờ mọc lên thì, tỏ vẻ lúc này vị trí tiến hành dấu hiệu, nếu vai diễn điệu nhập vách núi đen thì, tương lúc này dấu hiệu vị trí xử sống lại. Thực tiêu hao tương ứng đích huyết lượng."
	},
	{
		"Có lẽ ta sẽ ko tới nơi kịp, không cần lo, hãy chờ một lát, có cơ hội ta sẽ tới gặp ngươi  !"
	},
	{
		"Hỏa Long giao Phong ma cho Tào công công."
	},
	{
		"Hỏa Long: Ghừ! Phải đi với bọn chúng. Chẳng còn cách nào khác."
	},
	{
		"Ấn phím 9 để sử dụng kỹ năng chạy nhanh trên cát"
	},
	{
		"Phím 7 để né các cột lửa."
	},
	{
		"Chú ý: Ngọn lửa sẽ tự động lan nhanh hãy nhanh chóng thoát khỏi đó, bấm nút OK để bắt đầu."
	},
	};

	// Hội thoại theo từng đoạn cốt truyện.
	static String[][] dialogues =
	{
	{
		"Tào Công Công: Giao Phong Ma ra, ta tha tội chết cho ngươi.",
		"Phong MA là vật chi bảo nhà ta sao dễ dàng giao cho ngươi được.",
		"Tào công công: Ta nói là làm, ngươi gan lỳ quá nhỉ !",
		"Hỏa Long: Tào công công ngươi là 1 kẻ tàn nhẫn, độc ác! Muốn ta gia Phong ma cho ngươii?Đừng có nằm mơ.",
		"Tào công công: Ta bít ngươi là nhân tài, định tha cho ngươi, nhưng ngươi rượu mời ko uống mà muốn uống rượu phạt.",
		"Hỏa Long: Sát thủ? Cái tên này làm ta nhớ đến...",
		"Tào Công Công: Phi, thật cứng đầu, ta phải lĩnh giáo uy lực của Phong Ma mới được.",
		"Hỏa Long:Na nhĩ tựu kiến thức nhất hạ ba."
	},
	{
		"Tào công công: Ha ha ha, Phong Ma quả nhiên phi thường.",
		"Hỏa Long: Ta sẽ giết ngươi trừ họa cho dân chúng.",
		"Tào công công: Ngươi nghĩ ta liều mình đến đây ư?"
	},
	{
		"Hỏa Long: Tiểu Điệp!!!",
		"Tiểu Điệp: Long ca, đừng lo cho thiếp, chàng mau chạy đi.",
		"Tào công công: Mau giao Phong Ma ra đây, ko thì ta sẽ giết ả.",
		"Hỏa Long: Đồ hèn nhát!",
		"Tào công công: Ngươi thấy kế sách của ta thế nào!! Ha ha ha. Mau giao ra đây, bằng không....",
		"Hỏa Long: Chờ đã"
	},
	{
		"Trưởng làng: Ngươi nghĩ vậy là tốt, ngươi muốn đối đầu với triều đình ư?",
		"Hỏa Long: Ta ko thể bỏ Tiểu Điệp lại.",
		"Trưởng làng: Nhưng ... ... Vâng ...! !",
		"Hỏa Long: Trưởng làng yên tâm, ta sẽ ko liên lụy làng đâu,lần này ta sẽ ko trở lại.",
		"Trường làng: Hãy nghe ta nói, ta đã nhìn thấy Tiểu Điệp lớn lên từng ngày, ta rất thương nó. Nghe nói Tào công công rất gian xảo, độc ác. Không biết tìm được Phong ma hắn sẽ gây ra hậu họa gì đây . Ngươi cần 1 số đạo cụ để tìm ra hắn.",
		"Hỏa Long: Cám ơn! Trưởng làng bảo trọng."
	},
	{
		"Bộinhân suy:Vận khí kém quá! vừa xuất môn đã gặp nạn kiếp, hay là tại thương nhân trong làng."
	},
	{
		"Bộinhân suy:Vận khí kém quá! vừa xuất môn đã gặp nạn kiếp, hay là tại thương nhân trong làng."
	},
	{
		"Hỏa Long: Tào công công đã phái binh đối phó ta, dù bất cứ giá nào ta cũng phải cứu Tiểu Điệp, hãy chờ ta."
	},
	{
		"Phục bộ bán tàng: Bát Cát, ta chờ ngươi lâu rồi.",
		"Hỏa Long: Ko ngờ ở đây cũng có Thương tặc.",
		"Phục bộ bán tàng: Tào công công cùng Thiên Hoàng liên thủ khống chế triều chính, lần này mời ta đến mục đích chính là giết ngươi.",
		"Hỏa Long: Ai cản ta cứu Tiểu Điệp, ta giết hết."
	},
	{
		"Hỏa Long: Cuối cùng đã đến rừng chết, ta phải cẩn thận bọn lính và cở quan của Tào công công."
	},
	{
		"Hỏa Long: Họ Cao, ta đã đến.",
		"Tào công công: Oh! Ko hổ danh là sát thủ, quả nhiên danh bất hư truyền.",
		"Hỏa Long: Bớt nói sàm, hãy mau đặt Tiểu Điệp xuống.",
		"Tào công công: Ta nóng lòng muốn thấy ngươi, nhưng ko như lời đồn đại!"
	},
	{
		"Tiểu Điệp: Long ca, chàng mau chạy đi, đừng lo cho thiếp."
	},
	{
		"Hỏa Long: Tiểu Điệp, Tiểu Điệp.",
		"Hỏa Long: Ghừ, đem Tiểu Điệp đi nhanh.",
		"Tào công công: Thả hắn? Được, nhưng hãy đưa kiếm tiên cho ta trước.",
		"Hỏa Long: Ngươi!",
		"Tào công công: Ta nắm giữ toàn bộ uy lực của Phong ma, ta đã cho ngươi thấy đấy! Hừ hừ.",
		"Hỏa Long: Các thái giảm đã chết, phải phóng ngựa nhanh.",
		"Tào công công: Xem kiếm."
	},
	{
		"Quan Binh Giáp: A? Tào, Tào, Tào công công.",
		"Quan Binh Ất: Không, không thể nào, sao lại như vây!",
		"Hỏa Long: Thức tương đích phóng nhân mã thượng cổn.",
		"Quan Binh Giáp: Chạy cũng chết, ko chạy cũng chết, ta phải quyết 1 trận sinh tử với ngươi."
	},
	{
		"Quan Binh Giáp: Á!!!"
	},
	{
		"Quan Binh Ất: Á, á! Mau chạy đi!!!!"
	},
	{
		"Hỏa Long: Tiểu Điệp, nàng có sao ko?",
		"Tiểu Điệp: Long ca, cám ơn chàng đã cứu thiếp. Nhưng chàng đã giết Tào công công, triều đình sẽ truy lùng chúng ta?",
		"Hỏa Long: Ngược lại, ta giết hắn, triều đình chẳng những không truy cứu ta, ngược lại còn thưởng cho ta . Từ nay về sau, nàng cùng ta thoái ẩn giang hồ không màng thế sự, suố đời yêu nhau?",
		"Tiểu điệp:( Mắc cỡ) Ah!"
	},
	{
		"Tào công công: Cho ngươi nếm thử uy lực của ma kiếm!!!"
	},
	{
		"Hỏa Long: Đã về sa mạc, đất sa mạc có vẻ như vừa có bão, ta phải cẩn thận."
	},
	{
		"Hỏa Long: Không xong rồi, trong cát có độc."
	},
	{
		"Hỏa Long: Ngươi nắm giữ triều đình, xem ra ngươi biết rõ ta trong lòng bàn tay."
	},
	{
		"Hỏa Long: Có quá nhiều đường đi. Sự tình ko tốt rồi."
	},
	{
		"Hỏa Long: Mau buông nàng ra.",
		"Tào công công: Nếu ngươi đưa sớm 1 chút thì ko có gì xảy ra, chẳng qua ta chỉ muốn kiếm, không nghĩ sẽ giết ả, ta muốn dùng thanh kiếm này tra tấn các ngươi , muốn cứu thê tử của ngươi, hãy đến rừng chết tìm ta. Ha ha ha ha.",
		"Hỏa Long: Bỉ ổi!"
	}
	};

	/**
	 * Treats a scene row as an array of string arrays whose slots have fixed meanings, so callers
	 * pass the scene's position in the scenes table.
	 */
	static String[] getSceneLines(int index) 
	{
		// Slot 1 of the scene row is returned. This requires index to be between 0 and
		// scenes.length - 1, and the row to hold at least two entries. Otherwise Java throws
		// ArrayIndexOutOfBoundsException, which is not caught here.
		return scenes[index][1];
	}
	
	static String[] getSceneEvents(int index) 
	{
		// Slot 3 is returned, so the scene row must hold at least four entries. Slots 0 and 2 are
		// not read by either accessor shown here.
		return scenes[index][3];
	}
	
	/**
	 * Returns a whole tip row rather than a single string, so the caller decides how to lay out or
	 * page the message.
	 */
	static String[] getTip(int index)
	{
		// The stored row itself is returned, not a copy, so any write into the returned array
		// changes that tip for every later caller. For example, getTip(8) gives a one-element
		// array holding the key-7 dodge hint. Any index below 0 or above 9 throws
		// ArrayIndexOutOfBoundsException.
		return tips[index];
	}

}
