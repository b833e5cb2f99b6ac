package com.mediatek.appwidget.contact;

public final class R {
	public static final class drawable {
		public static final int icon=0x7f020017;

		public static final int background_call=0x7f020000;
		public static final int background_card=0x7f020001;
		public static final int background_contact=0x7f020002;
		public static final int background_grid=0x7f020003;
		public static final int background_indicator=0x7f020004;
		public static final int background_name=0x7f020005;
		public static final int background_no_favorites=0x7f020006;
		public static final int background_sim=0x7f020007;

		public static final int icon_back_normal=0x7f020018;
		public static final int icon_back_pressed=0x7f020019;
		public static final int icon_call_normal=0x7f02001a;
		public static final int icon_call_pressed=0x7f02001b;
		public static final int icon_email_normal=0x7f02001c;
		public static final int icon_email_pressed=0x7f02001d;
		public static final int icon_mms_normal=0x7f02001e;
		public static final int icon_mms_pressed=0x7f02001f;

		public static final int contact_title_icon=0x7f020016;
		public static final int contact_photo_bkg=0x7f02000e;
		public static final int contact_photo_default_red=0x7f020014;
		public static final int contact_photo_default_yellow=0x7f020015;
		public static final int contact_photo_default_blue=0x7f020013;
		public static final int contact_photo_default_big = 0x7f02000f;
		public static final int contact_photo_default_big_red=0x7f020011;
		public static final int contact_photo_default_big_yellow=0x7f020012;
		public static final int contact_photo_default_big_blue=0x7f020010;

		public static final int selector_icon_back=0x7f020020;
		public static final int selector_icon_call=0x7f020021;
		public static final int selector_icon_email=0x7f020022;
		public static final int selector_icon_mms=0x7f020023;
		public static final int selector_icon_sim1=0x7f020024;
		public static final int selector_icon_sim2=0x7f020025;

		public static final int call_by_sim1=0x7f020008;
		public static final int call_by_sim1_disable=0x7f020009;
		public static final int call_by_sim1_pressed=0x7f02000a;
		public static final int call_by_sim2=0x7f02000b;
		public static final int call_by_sim2_disable=0x7f02000c;
		public static final int call_by_sim2_pressed=0x7f02000d;
	}

	public static final class id {
		public static final int favorites_contacts_page_1=0x7f050004;
		public static final int favorites_contacts_page_2=0x7f050005;
		public static final int favorites_contacts_page_3=0x7f050006;

		public static final int favorites_contacts_card=0x7f050007;
		public static final int favorites_contacts_card_photo=0x7f050008;
		public static final int favorites_contacts_card_call=0x7f050009;
		public static final int favorites_contacts_card_email=0x7f05000a;
		public static final int favorites_contacts_card_email_disable=0x7f05000b;
		public static final int favorites_contacts_card_phone=0x7f05000c;
		public static final int favorites_contacts_card_phone_disable=0x7f05000d;
		public static final int favorites_contacts_card_mms=0x7f05000e;
		public static final int favorites_contacts_card_mms_disable=0x7f05000f;

		public static final int favorites_contacts_card_sim=0x7f050010;
		public static final int favorites_contacts_card_back=0x7f050011;
		public static final int favorites_contacts_card_name=0x7f050012;
		public static final int favorites_contacts_emptycardLayout=0x7f050013;
		public static final int favorites_contacts_indicator=0x7f050014;

		public static final int favorite_friend=0x7f050002;
		public static final int favorites_contacts_animview=0x7f050001;
		public static final int favorites_contacts_remote_view=0x7f050000;
		public static final int favorites_contacts_view=0x7f050003;
		public static final int favorites_contacts_loadingcardLayout=0x7f050016;
		public static final int indicator=0x7f050015;

		public static final int myprogressbar=0x7f050017;
		public static final int favorites_contacts_page_grid=0x7f050018;
		public static final int favorites_contacts_page_grid_1=0x7f050019;
		public static final int favorites_contacts_page_grid_2=0x7f05001a;
		public static final int favorites_contacts_page_grid_3=0x7f05001b;
		public static final int favorites_contacts_page_grid_4=0x7f05001c;

		public static final int favorites_contacts_page_grid_photo=0x7f05001d;
		public static final int favorites_contacts_page_grid_name=0x7f05001e;
	}

	public static final class layout {

		public static final int appwidget=0x7f030000;
		public static final int favorites_contacts_card=0x7f030001;
		public static final int favorites_contacts_emptycard=0x7f030002;
		public static final int favorites_contacts_indicator=0x7f030003;
		public static final int favorites_contacts_loadingcard=0x7f030004;
		public static final int favorites_contacts_page=0x7f030005;
		public static final int favorites_contacts_page_griditem=0x7f030006;
		public static final int loadingpage=0x7f030007;
	}

	public static final class xml {
		public static final int appwidget_info=0x7f040000;
	}

	public static final class string {
		public static final int favorites=0x7f060001;
		public static final int no_favorite=0x7f060002;
		public static final int app_name=0x7f060000;
	}

	public static final class color {
		public static final int white=0x7f070000;
		public static final int yellow=0x7f070001;
		public static final int favorites_title=0x7f070002;
		public static final int favorites_empty_content=0x7f070003;
		public static final int favorites_card_name=0x7f070004;
		public static final int favorites_grid_name=0x7f070005;
	}

	public static final class attr {
	}
}
