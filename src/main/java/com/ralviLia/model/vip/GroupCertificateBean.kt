/*
 * Two CertificateItem lists, courseList and examList, each starting empty rather than null.
 */
package com.ralviLia.model.vip

import com.ralviLia.model.CertificateItem

import java.util.ArrayList

/**
 * 我的证书：课程证书与考试证书
 */
class GroupCertificateBean {
    var courseList: ArrayList<CertificateItem> = ArrayList()
    var examList: ArrayList<CertificateItem> = ArrayList()
}
