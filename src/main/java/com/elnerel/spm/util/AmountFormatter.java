package com.elnerel.spm.util;

import com.elnerel.spm.strength.rule.PasswordScorer;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AmountFormatter {

   
    /**
     * Converts a fen string to yuan with two decimals, e.g. "1234" becomes "12.34". Non-numeric
     * input throws NumberFormatException and null throws NullPointerException.
     */
    public static String formatYuan(String fen) {
        Double fen_real = Double.valueOf(fen);
        BigDecimal yuan = new BigDecimal(fen_real / 100);
        return AmountFormatter.formatAmount(yuan);
    }

    /**
     * Keeps the first character and pads with '*' up to maxLen, e.g. ("abcdef", 5) gives "a****".
     * A one-character string is padded without cutting. Null or blank input comes back unchanged.
     */
    public static String maskString(String org, int maxLen) {
        if (StringUtils.isNotBlank(org)) {
            String front = org;
            if (org.length() >= 2) {
                front = org.substring(0, 1);
            }
            while (front.length() < maxLen) {
                front += "*";
            }
            return front;
        }
        return org;
    }

    /**
     * Rounds half up to exactly two decimals, e.g. 1.005 gives "1.01" and 2 gives "2.00".
     */
    public static String formatAmount(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Blank or unparseable input returns "0", not "0.00". Parse errors are swallowed.
     */
    public static String formatAmountOrZero(String amount) {
        String newAmount = "0";
        try {
            if (StringUtils.isNotBlank(amount)) {
                BigDecimal am = new BigDecimal(amount);
                newAmount = AmountFormatter.formatAmount(am);
            }
        } catch (Exception e) {
        }

        return newAmount;
    }

    /**
     * Adds "+" only for positive values, e.g. "5" gives "+5.00", "-5" gives "-5.00" and "0" gives
     * "0.00". Bad input gives "0".
     */
    public static String formatSignedAmount(String amount) {
        String newAmount = "0";
        try {
            if (StringUtils.isNotBlank(amount)) {
                BigDecimal am = new BigDecimal(amount);
                if (am.signum() == -1) {
                    newAmount = AmountFormatter.formatAmount(am);
                } else if(am.signum() == 0) {
                    newAmount = AmountFormatter.formatAmount(am);
                } else {
                    newAmount = "+" + AmountFormatter.formatAmount(am);
                }
            }
        } catch (Exception e) {
        }

        return newAmount;
    }

    /**
     * Null or blank becomes "". Phone numbers are checked before e-mail, and anything else is
     * returned unmasked.
     */
    public static String maskAccount(String account) {
        if (StringUtils.isBlank(account)) {
            account = "";
        }
        if (isMobileNumber(account)) {
            account = maskPhone(account);
        }
        else if (isEmail(account)) {
            account = maskEmail(account);
        }
        return account;
    }
    
    /**
     * Empty input gives the fixed placeholder text, and one character gives "******". If the first
     * character is not Chinese, the first two characters are kept instead, e.g. "Li Lei" gives
     * "Li****".
     */
    public static String maskRealName(String realName){
        if (StringUtils.isEmpty(realName)) {
            realName = "未实名认证";
        }
        else {
            String name = "";
            if (realName.length() <= 1) {
                name = "**";
            }
            else {
                name = realName.substring(0, 1) + "*";
                if(!StringUtils.containsChinese(name)){
                    name = realName.substring(0,2);
                }
            }

            realName = name + "****";
        }
        return realName;
    }

    public static String maskEmail(String email) {
        if (isEmail(email)) {
            // The pattern allows exactly one '@', so the split yields two parts.
            String[] emailSplit = email.split("@");
            email = maskString(emailSplit[0], 5) + "@" + emailSplit[1];
        }
        return email;
    }

    public static String maskPhone(String phone) {
        if (StringUtils.isNotBlank(phone)) {

            // Masks only when every character is one byte in the default charset, e.g.
            // "13812345678" gives "138*****678".
            if (phone.length() > 8 && phone.getBytes().length == phone.length()) {

                phone = phone.substring(0, 3) + "*****" + phone.substring(8);
            }
        }
        return phone;
    }

    public static boolean isEmail(String email) {
        if (StringUtils.isBlank(email)){
            return false;
        }
        // Allows word characters only and needs at least one dot after '@'. '-' and '+' do not
        // match.
        if (email.matches("\\w+(\\.\\w+)*@\\w+(\\.\\w+)+")){
            return true;
        }
        return false;
    }

    
    public static boolean isValidLoginName(String loginName) {
               if (StringUtils.isBlank(loginName)){
                   return false;
               }
               if (loginName.matches("^[a-zA-Z0-9]{6,10}$")){
                   return true;
               }
               return false;
           }
           
    public static boolean isValidPassword(String loginPass) {
        if (StringUtils.isBlank(loginPass)){
            return false;
        }
        if (loginPass.matches("^.{6,20}$")){
            return true;
        }
        return false;
    }
    
    public static boolean isAboveMinimum(String password){
        if (StringUtils.isBlank(password)){
            return false;
        }
        int score = PasswordScorer.score(password);
        // Only the top score passes.
        if(score >= PasswordScorer.maxScore){
            return true;
        }
        return false;
    }

    public static boolean isMobileNumber(String phoneNumber) {
        // Needs eleven digits, starting with 1 and a non-zero second digit. matches() takes the
        // whole string, so spaces or "+86" fail. Null throws.
        Pattern pattern = Pattern.compile("1[1-9]{1}[0-9]{9}");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * Strips spaces, any "+86" and dashes, then one five-digit leading prefix if present. Null
     * throws.
     */
    public static String normalizeMobile(String mobileNo) {
        String newNum = mobileNo.replaceAll(" ", "");
        newNum = newNum.replace("+86", "");
        newNum = newNum.replaceAll("-", "");
        if (newNum.startsWith("17951")) {
            newNum = newNum.substring(5);
        }
        else if (newNum.startsWith("17911")) {
            newNum = newNum.substring(5);
        }
        return newNum;
    }


}
