/*
 * Holds the app's configuration as one Room row in the appConfig table, covering version and
 * update details, share and info links, ad control and a notice, and can be passed between
 * components as a Parcelable.
 */
package com.android.mvideo.tools.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import kotlinx.parcelize.Parcelize

/**
 * Room needs these converters to store the List and object fields, which it cannot save as plain
 * columns.
 */
@TypeConverters(ConfigADConvertString::class, ConfigListConvertString::class, NoticeDConvertString::class)
@Entity(tableName = "appConfig")
@Parcelize
class AppConfigResponseBean () : Parcelable{
    @PrimaryKey
    var id:Long?=null
    var qqChatKey:String?=null//获取qq群key
    var newVersion:String?=null//最新本版
    var locationVersionName:String?=null//本地版本
    var inspirationalText:List<String>?=null//起步标语
    var updateLog:List<String>?=null//更新日志
    var extractChannel:List<String>?=null//渠道金额列表
    var moreText:String?=null//更多图标文案
    var moreIntent:String?=null//更多图标跳转链接
    var copeUrl:String?=null//复制链接
    var explainUrl:String?=null//介绍链接
    var shareUrl:String?=null//分享链接
    var apkFileUrl: String? = null//最新下载链接
    var isForce:Boolean=false //是否强制更新
    var isUpdate:Boolean=false//是否更新
    var adControl: ADControlInfo?=null//广告开关
    var noticeInfo: NoticeInfo? = null
}
