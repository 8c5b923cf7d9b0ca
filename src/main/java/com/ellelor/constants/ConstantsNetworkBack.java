package com.ellelor.constants;

/**
 *	This class includes all network-related return parameters.
 */
public class ConstantsNetworkBack {


	//Use this variable to mark the residence of the site
	public static int NET_STATION=-1;

	/**
	 * Both station fields start at -1, which is the same value as BIND_DEFAULT. They are mutable
	 * shared state.
	 */
	public static int STATION=-1;

	//Use this variable to mark the residence of the country.
	public static String USER_COUNTRY_CODE;
	/**
	 * These country fields start as null until assigned.
	 */
	public static String USER_USER_INFO_NATION;
	//comment this variable to mark if users in progress to jurisdiction
	public static int BIND_STATION=-1;

	/**network exception*/
	public static final int NETWORK_EXCEPTION = 999;//network exception

	//userCheck return
	public static final int USER_CHECK_SUCCESS_GUEST = -1;//guest
	/**
	 * -1 means a guest and 0 means an ordinary user. Both count as a successful check.
	 */
	public static final int USER_CHECK_SUCCESS_COMMON = 0;//ordinary users
	public static final int USER_IS_NOT_EXIT = 1000; //the user does not exist
	public static final int USER_IS_EXIT = 1001;	//user already exists
	public static final int USERNAME_IS_NOT_EMAIL = 202;	//user name is not a standard mailbox
	public static final int FAIL_USER_CHECK_EMAIL_EMPTY = 1007;
	public static final int FAIL_USER_CHECK_EMAIL_FORMAT = 1002;
	public static final int FAIL_USER_CHECK_PASSWORD_EMPTY = 1009;
	public static final int FAIL_USER_CHECK_PASSWORD_FORMAT = 1010;
	/**********************BPM1*********************/
	public static final int FAIL_INPUT_CONFIRM_PASSWORD = 1017;//重复密码不能为空
	public static final int FAIL_REPASSWORD_NOT_RIGHT = 1018;//两次输入密码不一样

	public static final int PASSWORD_IS_NOT_REQUIREMENTS = 203;//user password does not meet the requirements

	public static final int LOGIN_ERROR = 404;//user name and password do not match
	/**
	 * Login failure codes 1 to 5 are small numbers that also occur in other groups. Interpret them
	 * only as login results.
	 */
	public static final int LOGIN_FAIL_ONE = 1;//user not activated
	public static final int LOGIN_FAIL_TWO = 2;//user is deleted
	public static final int LOGIN_PASSWORD_ONE = 3;//user account has been disabled
	public static final int LOGIN_PASSWORD_TWO = 5;//the user password is not at jurisdiction

	public static final int USERNAME_REPEAT = 201;//the user name already exists

	public static final int LOGIN_BLACK_USER_LIST = 4;//the user is on the blacklist
	public static final int COUNTRY_IS_NULL = 1004;	//country is empty
	public static final int LOGIN_SUCCESS = 100;	//login success
	/**
	 * Codes in the 200s, 400s and 1000s are mixed across unrelated operations. Compare each code
	 * only within the call that returned it.
	 */
	public static final int REBIND = 232;	//bind the success of the station，the station, at jurisdiction

	public static final int CONNECTION_TIME_OUT = 102;	//net time out
	public static final int NO_NETWORK_CONNECTION = 101;	//no net connection
	public static final int EXIT_ERROR = 1006;	//exit failure

	public static final int BIND_FAIL = 1003;	//binding failure
	public static final int BIND_DEFAULT = -1;	//default status, to select the binding region

	public static final int SEND_CODE_ERROR = 200;	//input email
	public static final int VERIFY_CODE_ERROR = 229;	//can't send the code
	public static final int VERIFY_TOKEN = 221;    //check token failed
	public static final int VERIFY_TOKEN_TIME = 212;  //check token failed(time)
	public static final int VERIFY_NO_ACTIVITY = 205;    //user don't activity
	public static final int VERIFY_UPLOAD = 211;    //the data need upload
	public static final int VERIFY_USERNAME_OR_PASSWORD_ERROR = 204; //user name or password error
	public static final int VERIFY_USER_LOCKED = 206; // user be locked
	public static final int VERIFY_USER_DISABLE = 207; //user be disabled
	public static final int VERIFY_USER_NO_EXIST = 209;   //user no exist

	public static final int VERIFY_FAIL=414;

	public static final int USUAL=0;//the common state
	public static final int BIND_COUNTRY=8;//to bind regions

	public static final int BIND_IHTALTH_BY_THIRD=6;//第三方验证码绑定注册。
	public static final int CANNOT_THIRD_LOGIN=233;

	public static final int SERVER_ADDRESS_ERROR=208;
	/**
	 * These hold the same numbers as the HTTP status codes of the same names.
	 */
	public static final int INTERNAL_SERVER_ERROR_400=400;
	public static final int INTERNAL_SERVER_ERROR_503=503;
	public static final int INTERNAL_SERVER_ERROR_500=500;
	public static final int UNDEFINE_ERROR=299;

	public static final int COMPLETE_USER_INFO=1005;//需要完善用户信息，获取昵称（用于区分）服务器地址
	public static final int CHECK_USER_AND_PASSWORD_EQUAL=1011;//新旧密码相同，上传旧密码不相符
	public static final int SYNC_ERROR=1012;//同步失败
	public static final int THIRD_AUTHOR_ERROR=1013;//第三方验证过程，出现验证失败
	public static final int FAIL_SERVICE_HOST_EMPTY=1015;//验证码超时，服务器地址被改变
	public static final int FAIL_NICKNAME_EMPTY=1014;
	public static final int SAVE_DB_ERROR=1019;

	/**
	 * A value of 1 means success for this call, while 1020 means failure.
	 */
	public static final int CHANGE_USER_NAME_SUCCESS=1;
	public static final int CHANGE_USER_NAME_FAILURE=1020;

	public static final int DOWN_AM_MAC_FAIL=421;
	public static final int DOWN_USERINFO_ERROR=415;
	public static final String CONFIRM_USERTRANFER="confirm_usertranfer";
	public static final String CONFIRM_COUNTRY="confirm_country";		//切换国家，确认是否完整信息

	public static final String CONFIRM_USER_INFO="confirm_user_info";		//完善用户信息，确认是否去修改用户信息
	public static final int FAIL_CONNECT_DEVICE=1016;		//连接设备失败



	public static final int DIFFERENT_SERVER=409;



	//PART 20:HS2S
	//用户名相同
	public static final int HS2S_USER_WEIGHT3 =20003;
	//用户名太长
	public static final int HS2S_USER_WEIGHT6 =20006;
	//用户登录达到上限
	public static final int HS2S_USER_MAX =20008;
	public static final int HS2S_FORGOT =20009;
	public static final int HS2S_USER_HEIGHT_ERROR =20010;
	public static final int HS2S_USER_WEIGHT_ERROR=20011;
	public static final int HS2S_USER_AGE_ERROR=20012;

	
}
