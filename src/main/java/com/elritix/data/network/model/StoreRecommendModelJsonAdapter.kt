/*
 * Converts StoreRecommendModel to and from JSON with Moshi, mapping each of the 18 JSON keys to a
 * constructor parameter. Reading walks the object once and matches keys against a precomputed
 * options table. It hands each value to a per-type adapter built once in the constructor and
 * records which keys were seen in a bit mask. If every key was present, the model is built with
 * its normal constructor. Otherwise a cached reflective constructor receives the mask, so Kotlin
 * fills in the declared defaults for the absent keys. Writing emits one JSON object and rejects a
 * null model.
 */
package com.elritix.data.network.model

import androidx.appcompat.widget.h_2
import androidx.constraintlayout.core.widgets.analyzer.e_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * All adapter lookups against the given Moshi instance happen once here at construction, not on
 * each read.
 */
public class StoreRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreRecommendModel>() {
  /**
   * The position of each name here is the value selectName returns and the case number in
   * fromJson. Bit i of mask0 also belongs to position i, so reordering this list means reordering
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "books", "topics",
      "banners", "type", "limit_time", "pos_id", "bookclass", "bookclass_new", "action_name",
      "action", "discount_time", "next_id", "channels", "top_tags", "navigations", "show_type")

  /**
   * One String adapter serves all five string fields: name, title, action_name, action and
   * show_type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")

  private val listOfTopicModelAdapter: JsonAdapter<List<TopicModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopicModel::class.java), emptySet(), "topics")

  private val listOfStoreRecommendBannerModelAdapter:
      JsonAdapter<List<StoreRecommendBannerModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreRecommendBannerModel::class.java), emptySet(),
      "banners")

  /**
   * One primitive int adapter is shared by type, pos_id and next_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "type")

  /**
   * One primitive long adapter is shared by limit_time and discount_time.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "limitTime")

  private val listOfStoreCategoryModelAdapter: JsonAdapter<List<StoreCategoryModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreCategoryModel::class.java), emptySet(), "category")

  private val listOfStoreCategoryNewModelAdapter: JsonAdapter<List<StoreCategoryNewModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreCategoryNewModel::class.java), emptySet(),
      "categoryNew")

  private val listOfChannelModelAdapter: JsonAdapter<List<ChannelModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelModel::class.java), emptySet(), "channels")

  private val listOfTopTagModelAdapter: JsonAdapter<List<TopTagModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopTagModel::class.java), emptySet(), "topTags")

  private val listOfStoreNavigationModelAdapter: JsonAdapter<List<StoreNavigationModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java), emptySet(),
      "navigations")

  @Volatile
  private var constructorRef: Constructor<StoreRecommendModel>? = null

  /**
   * The capacity of 46 only presizes the builder; the result is
   * "GeneratedJsonAdapter(StoreRecommendModel)".
   */
  override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("StoreRecommendModel").append(')') }

  /**
   * An absent key leaves its local at the starting value, and an unknown key is skipped. A
   * repeated key overwrites the earlier value, and clearing its bit again changes nothing.
   */
  override fun fromJson(reader: JsonReader): StoreRecommendModel {
    var name: String? = null
    var subtitle: String? = null
    var books: List<BookModel>? = null
    var topics: List<TopicModel>? = null
    var banners: List<StoreRecommendBannerModel>? = null
    // Primitive slots start at 0 instead of null so the reflective call can unbox them when the
    // key is absent. The generated constructor then discards this 0 in favour of the declared
    // default.
    var type: Int? = 0
    var limitTime: Long? = 0L
    var posId: Int? = 0
    var category: List<StoreCategoryModel>? = null
    var categoryNew: List<StoreCategoryNewModel>? = null
    var actionName: String? = null
    var action: String? = null
    var discountTime: Long? = 0L
    var nextId: Int? = 0
    var channels: List<ChannelModel>? = null
    var topTags: List<TopTagModel>? = null
    var navigations: List<StoreNavigationModel>? = null
    var showType: String? = null
    reader.beginObject()
    // Starts with all 32 bits set, and reading key i clears bit i. After the loop, a set bit among
    // bits 0 to 17 marks a missing key. Example: if only name and books arrive, bits 0 and 2 are
    // cleared and mask0 is 0xfffffffa.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // -1 means the key is not in options, so both the name and its value are consumed to
          // keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          // A present key holding JSON null is rejected with both the property name and the JSON
          // key rather than falling back to the default. Every case below does the same.
          if (name == null) {
            throw MoshiUtil.unexpectedNull("name", "name", reader)
          }
          // 0xfffffffe clears only bit 0, matching position 0 in options. Each later case clears
          // the bit of its own position, for example 0xfffffffd clears bit 1 for title.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subtitle = stringAdapter.fromJson(reader)
          if (subtitle == null) {
            throw MoshiUtil.unexpectedNull("subtitle", "title", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Elements are decoded by the BookModel adapter resolved in the constructor, and any
          // exception it throws propagates out of fromJson.
          books = listOfBookModelAdapter.fromJson(reader)
          if (books == null) {
            throw MoshiUtil.unexpectedNull("books", "books", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          topics = listOfTopicModelAdapter.fromJson(reader)
          if (topics == null) {
            throw MoshiUtil.unexpectedNull("topics", "topics", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          banners = listOfStoreRecommendBannerModelAdapter.fromJson(reader)
          if (banners == null) {
            throw MoshiUtil.unexpectedNull("banners", "banners", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          type = intAdapter.fromJson(reader)
          if (type == null) {
            throw MoshiUtil.unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          limitTime = longAdapter.fromJson(reader)
          if (limitTime == null) {
            throw MoshiUtil.unexpectedNull("limitTime", "limit_time", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          posId = intAdapter.fromJson(reader)
          if (posId == null) {
            throw MoshiUtil.unexpectedNull("posId", "pos_id", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          category = listOfStoreCategoryModelAdapter.fromJson(reader)
          if (category == null) {
            throw MoshiUtil.unexpectedNull("category", "bookclass", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          categoryNew = listOfStoreCategoryNewModelAdapter.fromJson(reader)
          if (categoryNew == null) {
            throw MoshiUtil.unexpectedNull("categoryNew", "bookclass_new", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          actionName = stringAdapter.fromJson(reader)
          if (actionName == null) {
            throw MoshiUtil.unexpectedNull("actionName", "action_name", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          action = stringAdapter.fromJson(reader)
          if (action == null) {
            throw MoshiUtil.unexpectedNull("action", "action", reader)
          }
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          discountTime = longAdapter.fromJson(reader)
          if (discountTime == null) {
            throw MoshiUtil.unexpectedNull("discountTime", "discount_time", reader)
          }
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          nextId = intAdapter.fromJson(reader)
          if (nextId == null) {
            throw MoshiUtil.unexpectedNull("nextId", "next_id", reader)
          }
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          channels = listOfChannelModelAdapter.fromJson(reader)
          if (channels == null) {
            throw MoshiUtil.unexpectedNull("channels", "channels", reader)
          }
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          topTags = listOfTopTagModelAdapter.fromJson(reader)
          if (topTags == null) {
            throw MoshiUtil.unexpectedNull("topTags", "top_tags", reader)
          }
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          navigations = listOfStoreNavigationModelAdapter.fromJson(reader)
          if (navigations == null) {
            throw MoshiUtil.unexpectedNull("navigations", "navigations", reader)
          }
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          showType = stringAdapter.fromJson(reader)
          if (showType == null) {
            throw MoshiUtil.unexpectedNull("showType", "show_type", reader)
          }
          mask0 = mask0 and 0xfffdffff.toInt()
        }
      }
    }
    // Consumes the closing brace so the caller's reader continues after this object.
    reader.endObject()
    // 0xfffc0000 has exactly bits 0 to 17 clear, so equality means all 18 keys were read and every
    // local is non-null, which makes the casts below hold.
    return if (mask0 == 0xfffc0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly:
      @Suppress("UNCHECKED_CAST")
      StoreRecommendModel(
          name = name as String,
          subtitle = subtitle as String,
          books = books as List<BookModel>,
          topics = topics as List<TopicModel>,
          banners = banners as List<StoreRecommendBannerModel>,
          type = type as Int,
          limitTime = limitTime as Long,
          posId = posId as Int,
          category = category as List<StoreCategoryModel>,
          categoryNew = categoryNew as List<StoreCategoryNewModel>,
          actionName = actionName as String,
          action = action as String,
          discountTime = discountTime as Long,
          nextId = nextId as Int,
          channels = channels as List<ChannelModel>,
          topTags = topTags as List<TopTagModel>,
          navigations = navigations as List<StoreNavigationModel>,
          showType = showType as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<StoreRecommendModel> = this.constructorRef ?:
          StoreRecommendModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, List::class.java, List::class.java,
          Int::class.java, Long::class.java, Int::class.java, List::class.java, List::class.java,
          String::class.java, String::class.java, Long::class.java, Int::class.java, List::class.java,
          List::class.java, List::class.java, String::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The cached constructor takes the 18 property types in declaration order, then an Int
          // mask, then the marker type.
          this.constructorRef = it
      }
      // Arguments follow the constructor order, then mask0, then null for the marker. For each set
      // bit the generated constructor substitutes the declared default. For example, with mask
      // 0xfffffffa, books keeps its parsed value and topics becomes an empty list.
      localConstructor.newInstance(
          name,
          subtitle,
          books,
          topics,
          banners,
          type,
          limitTime,
          posId,
          category,
          categoryNew,
          actionName,
          action,
          discountTime,
          nextId,
          channels,
          topTags,
          navigations,
          showType,
          mask0,
          null
      )
    }
  }

  /**
   * A null model throws NullPointerException; wrapping the adapter with nullSafe() lets null be
   * written instead.
   */
  override fun toJson(writer: JsonWriter, value: StoreRecommendModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Non-null properties are written even when they equal their defaults, so empty strings, empty
    // lists and zeros appear in the output.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("title")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("books")
    listOfBookModelAdapter.toJson(writer, value.books)
    writer.name("topics")
    listOfTopicModelAdapter.toJson(writer, value.topics)
    writer.name("banners")
    listOfStoreRecommendBannerModelAdapter.toJson(writer, value.banners)
    writer.name("type")
    e_2.h(value.type, intAdapter, writer, "limit_time")
    h_2.g(value.limitTime, longAdapter, writer, "pos_id")
    e_2.h(value.posId, intAdapter, writer, "bookclass")
    listOfStoreCategoryModelAdapter.toJson(writer, value.category)
    writer.name("bookclass_new")
    listOfStoreCategoryNewModelAdapter.toJson(writer, value.categoryNew)
    writer.name("action_name")
    stringAdapter.toJson(writer, value.actionName)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("discount_time")
    h_2.g(value.discountTime, longAdapter, writer, "next_id")
    e_2.h(value.nextId, intAdapter, writer, "channels")
    listOfChannelModelAdapter.toJson(writer, value.channels)
    writer.name("top_tags")
    listOfTopTagModelAdapter.toJson(writer, value.topTags)
    writer.name("navigations")
    listOfStoreNavigationModelAdapter.toJson(writer, value.navigations)
    writer.name("show_type")
    stringAdapter.toJson(writer, value.showType)
    writer.endObject()
  }
}
