/*
 * Login methods; AccountTask treats ChangePwd and BundPhone as non-normal logins and checks the
 * user name for them.
 */
package app.account;

// 用户登录方式
public enum LoginType {
    Unkonw,             // 0
    Phone,              // 1
    TorbedorId,         // 2
    Forget,             // 3
    AuthCode,           // 4
    ThirdPlatformWeixin, //5
    ThirdPlatformQQ,    //6
    ThirdPlatformWeibo, //7
    ChangePwd,          //8
    BundPhone,          //9
    PhoneBind,          //10
    Email,              //11
    ;


    /**
     * Maps 0 to 11 to constants in declaration order; any other value, negative or above 11,
     * reaches the default label that shares case 0 and returns Unkonw. Example: 12 gives Unkonw.
     */
    public static LoginType fromValue(int valueType) {
        switch (valueType) {
            default:
            case 0:
                return Unkonw;
            case 1:
                return Phone;
            case 2:
                return TorbedorId;
            case 3:
                return Forget;
            case 4:
                return AuthCode;
            case 5:
                return ThirdPlatformWeixin;
            case 6:
                return ThirdPlatformQQ;
            case 7:
                return ThirdPlatformWeibo;
            case 8:
                return ChangePwd;
            case 9:
                return BundPhone;
            case 10:
                return PhoneBind;
            case 11:
                return Email;
        }
    }
}
