package ru.alberel.sendwire;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static int colorAccent=0x7f050002;
        public static int colorControlHighlight=0x7f050003;
        public static int colorControlNormal=0x7f050004;
        public static int colorPrimary=0x7f050000;
        public static int colorPrimaryDark=0x7f050001;
    }
    public static final class drawable {
        public static int app_icon=0x7f020000;
        public static int c83fc6b7ed32439eb4a54940116586ba=0x7f020001;
        public static int d1524138857125=0x7f020002;
        public static int default_image=0x7f020003;
        public static int h98da8f9306de27424460d16e53938b72=0x7f020004;
        public static int ic_add_grey=0x7f020005;
        public static int ic_add_white=0x7f020006;
        public static int ic_arrow_back_white=0x7f020007;
        public static int ic_attach_file_grey=0x7f020008;
        public static int ic_beenhere_black=0x7f020009;
        public static int ic_clear_white=0x7f02000a;
        public static int ic_mood_grey=0x7f02000b;
        public static int ic_more_vert_white=0x7f02000c;
        public static int ic_send_black=0x7f02000d;
        public static int ic_send_white=0x7f02000e;
        public static int rentcyber=0x7f02000f;
        public static int test=0x7f020010;
        public static int u1524138581749=0x7f020011;
        public static int user_default_icon=0x7f020012;
    }
    public static final class id {
        public static int about=0x7f080046;
        public static int about_user=0x7f080049;
        public static int add_block=0x7f080011;
        public static int add_btn=0x7f080018;
        public static int add_image_btn=0x7f080032;
        public static int add_server_btn=0x7f080007;
        public static int add_srv_btn=0x7f080010;
        public static int auth_btn=0x7f08000b;
        public static int auth_view=0x7f08000c;
        public static int back_btn=0x7f08000e;
        public static int header=0x7f08000d;
        public static int tools=0x7f08000f;
        public static int bg1337=0x7f080008;
        public static int bg777=0x7f080020;
        public static int bg7777=0x7f080048;
        public static int chat_view=0x7f08002f;
        public static int checkusernameview=0x7f080022;
        public static int menu_view=0x7f080021;
        public static int client_view=0x7f080030;
        public static int close_btn=0x7f080026;
        public static int connect_btn=0x7f08002d;
        public static int ch4t=0x7f080023;
        public static int title2=0x7f080025;
        public static int ctsrv_b2=0x7f080027;
        public static int srv_connect_block=0x7f080024;
        public static int line5=0x7f080028;
        public static int key=0x7f08002b;
        public static int line6=0x7f08002a;
        public static int path=0x7f080029;
        public static int line7=0x7f08002c;
        public static int linear1=0x7f08002e;
        public static int inputer=0x7f080031;
        public static int send_btn=0x7f080035;
        public static int inputmsg=0x7f080033;
        public static int smilepack_show_btn=0x7f080034;
        public static int smiles=0x7f080036;
        public static int packone=0x7f080037;
        public static int smile1=0x7f080038;
        public static int smile2=0x7f080039;
        public static int smile3=0x7f08003a;
        public static int smile4=0x7f08003b;
        public static int packtwo=0x7f08003d;
        public static int smile5=0x7f08003c;
        public static int smile6=0x7f08003e;
        public static int smile7=0x7f08003f;
        public static int smile8=0x7f080040;
        public static int smile9=0x7f080041;
        public static int smile10=0x7f080042;
        public static int stylilization=0x7f080043;
        public static int msg_block=0x7f080044;
        public static int message=0x7f080045;
        public static int linear_about=0x7f08004b;
        public static int username_about=0x7f08004c;
        public static int verify=0x7f08004d;
        public static int status=0x7f08004f;
        public static int line=0x7f080015;
        public static int hostname_input=0x7f080003;
        public static int hosted_view=0x7f08001a;
        public static int main=0x7f080000;
        public static int head=0x7f080001;
        public static int path_input=0x7f080005;
        public static int title=0x7f080002;
        public static int host=0x7f080014;
        public static int ip=0x7f080016;
        public static int titles=0x7f080012;
        public static int password=0x7f080009;
        public static int menu2=0x7f08001b;
        public static int url=0x7f08001d;
        public static int user_params=0x7f08001c;
        public static int username=0x7f08001e;
        public static int more=0x7f08001f;
        public static int linear2=0x7f08000a;
        public static int cr=0x7f080050;
        public static int line2=0x7f080017;
        public static int line3=0x7f080019;
        public static int line4=0x7f080013;
        public static int lines=0x7f080004;
        public static int lines1=0x7f080006;
        public static int profile_status=0x7f08004e;
        public static int time=0x7f080047;
        public static int user_photo=0x7f08004a;
    }
    public static final class layout {
        public static int add_server=0x7f030000;
        public static int auth=0x7f030001;
        public static int hosted=0x7f030002;
        public static int main=0x7f030003;
        public static int message=0x7f030004;
        public static int profile=0x7f030005;
    }
    public static final class raw {
        public static int chpok=0x7f040000;
    }
    public static final class string {
        public static int app_name=0x7f060000;
    }
    public static final class style {
        public static int AppTheme=0x7f070000;
        public static int FullScreen=0x7f070001;
    }
}
