package savings.tracker.goal.app;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int add_btn = 2131230840;
        public static final int add_button = 2131230841;
        public static final int delete_btn = 2131230874;
        public static final int delete_button = 2131230875;
        public static final int ic_date_calendar = 2131230892;
        public static final int ic_launcher_background = 2131230894;
        public static final int ic_launcher_foreground = 2131230895;
        public static final int submit_btn = 2131230979;
        public static final int submit_button = 2131230980;
        public static final int subtract_btn = 2131230981;
        public static final int subtract_button = 2131230982;

        private drawable() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951627;

        private style() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131623936;

        private menu() {
        }
    }

    public static final class layout {
        public static final int activity_add_post = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int activity_post_list = 2131492894;
        public static final int empty_state = 2131492914;
        public static final int post_layout = 2131492975;

        private layout() {
        }
    }

    public static final class string {
        public static final int add = 2131886107;
        public static final int add_new_goal = 2131886108;
        public static final int amount = 2131886109;
        public static final int app_name = 2131886111;
        public static final int date_error = 2131886149;
        public static final int days = 2131886150;
        public static final int default_web_client_id = 2131886151;
        public static final int delete = 2131886152;
        public static final int description = 2131886153;
        public static final int done = 2131886154;
        public static final int due = 2131886155;
        public static final int due_date = 2131886156;
        public static final int due_in = 2131886157;
        public static final int due_tomorrow = 2131886158;
        public static final int enter_due_date = 2131886159;
        public static final int enter_payment_amount = 2131886160;
        public static final int firebase_database_url = 2131886169;
        public static final int future_date_error = 2131886170;
        public static final int gcm_defaultSenderId = 2131886171;
        public static final int goal_error = 2131886172;
        public static final int google_api_key = 2131886173;
        public static final int google_app_id = 2131886174;
        public static final int google_crash_reporting_api_key = 2131886175;
        public static final int google_storage_bucket = 2131886176;
        public static final int name = 2131886280;
        public static final int overdue = 2131886295;
        public static final int project_id = 2131886301;
        public static final int rate_app_cancel = 2131886302;
        public static final int rate_app_message = 2131886303;
        public static final int rate_app_no = 2131886304;
        public static final int rate_app_title = 2131886305;
        public static final int rate_app_yes = 2131886306;
        public static final int submit = 2131886326;
        public static final int subtract = 2131886327;
        public static final int title_error = 2131886328;

        private string() {
        }
    }

    public static final class id {
        public static final int action_delete = 2131296316;
        public static final int adView = 2131296327;
        public static final int addButton = 2131296329;
        public static final int descriptionEditText = 2131296411;
        public static final int emptySateText = 2131296443;
        public static final int endDateTextView = 2131296445;
        public static final int fab = 2131296453;
        public static final int goalEditText = 2131296473;
        public static final int guideline = 2131296480;
        public static final int postCurrentTextView = 2131296630;
        public static final int postDateTextView = 2131296631;
        public static final int postDescriptionTextView = 2131296632;
        public static final int postGoalTextView = 2131296633;
        public static final int postListView = 2131296635;
        public static final int postProgressBar = 2131296636;
        public static final int postResultEditText = 2131296637;
        public static final int postTitleTextView = 2131296638;
        public static final int postTitleTextview = 2131296639;
        public static final int postTodayTextView = 2131296640;
        public static final int progressBar = 2131296642;
        public static final int submitButton = 2131296715;
        public static final int subtractButton = 2131296717;
        public static final int titleEditText = 2131296752;

        private id() {
        }
    }

    public static final class array {
        public static final int date_length = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099699;
        public static final int colorPrimary = 2131099700;
        public static final int colorPrimaryDark = 2131099701;

        private color() {
        }
    }
}
