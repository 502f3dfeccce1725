/*
 * Defines a fixed catalogue of hats, each constant pairing a display name, an optional permission
 * and a source string from which an ItemStack is built. The constructor sorts each source string
 * into one of two kinds: a value starting with "~" holds a numeric material id and data value, and
 * any other value is treated as a skull texture, made to begin with PREFIX and kept in textures.
 * getIcon and getItem(int) branch on the raw data string: "~" entries go through getCustomItem,
 * which parses the id and data, while texture entries go through getItem(String), which asks
 * ItemUtils for a skull item and applies the texture. All state is set while the enum constants
 * are built and is not changed afterwards by the code here.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ixririo.plugins.commons.ItemUtils;
import ixririo.plugins.forine.gadgets.bukkit.IHasIcon;

/**
 * Every constant is built once when the enum class initialises, so the constructor's parsing has
 * run for every hat before any caller can reach one; a malformed value would surface there, not at
 * item creation.
 */
public enum HatType implements IHasIcon {

    /**
     * Two-argument constants like this one go through the delegating constructor, so perm is null.
     * Their value does not begin with "eyJ0", so the constructor prepends Constants.PREFIX before
     * adding it to textures, while the data field keeps the short form shown here.
     */
    HAT_1("Улыбка", "NTA1OWQ1OWViNGU1OWMzMWVlY2Y5ZWNlMmY5Y2YzOTM0ZTQ1YzBlYzQ3NmZjODZi" +
            "ZmFlZjhlYTkxM2VhNzEwIn19fQ=="),

    HAT_2("Испуг", "NjM2ZTI2YzQ0NjU5ZTgxNDhlZDU4YWE3OWU0ZDYwZGI1OTVmNDI2NDQyMTE2ZjgxYjU0" +
            "MTVjMjQ0NmVkOCJ9fX0="),

    HAT_3("Шок", "ZjcyMGRmOTExYzA1MjM3NzA2NTQwOGRiNzhhMjVjNjc4Zjc5MWViOTQ0YzA2Mzkz" +
            "NWFlODZkYmU1MWM3MWIifX19"),

    HAT_4("Поцелуй", "NTQ1YmQxOGEyYWFmNDY5ZmFkNzJlNTJjZGU2Y2ZiMDJiZmJhYTViZmVkMmE4MTUx" +
            "Mjc3Zjc3OWViY2RjZWMxIn19fQ=="),

    HAT_5("Крутой", "ODY4ZjRjZWY5NDlmMzJlMzNlYzVhZTg0NWY5YzU2OTgzY2JlMTMzNzVh" +
            "NGRlYzQ2ZTViYmZiN2RjYjYifX19"),

    HAT_6("Удивление", "YmMyYjliOWFlNjIyYmQ2OGFkZmY3MTgwZjgyMDZlYzQ0" +
            "OTRhYmJmYTEzMGU5NGE1ODRlYzY5MmU4OTg0YWIyIn19fQ=="),

    /**
     * Display names are not unique: HAT_105 carries the same name as this constant, so name cannot
     * serve as a lookup key and the enum constant itself is the identity.
     */
    HAT_7("Мертвый", "YjM3MWU0ZTFjZjZhMWEzNmZkYWUyNzEzN2ZkOWI4NzQ4ZTYxNjkyOTk5M" +
            "jVmOWFmMmJlMzAxZTU0Mjk4YzczIn19fQ=="),

    HAT_8("Грустный", "MTQ5NjhhYzVhZjMxNDY4MjZmYTJiMGQ0ZGQxMTRmZGEx" +
            "OTdmOGIyOGY0NzUwNTUzZjNmODg4MzZhMjFmYWM5In19fQ=="),

    HAT_9("Плач", "MWYxYjg3NWRlNDljNTg3ZTNiNDAyM2NlMjRkNDcyZmYyNzU4M2Ex" +
            "ZjA1NGYzN2U3M2ExMTU0YjViNTQ5OCJ9fX0="),

    HAT_10("Заигрывание", "ZjRlYTJkNmY5MzlmZWZlZmY1ZDEyMmU2M2RkMjZmYThhNDI3ZGY5MGIyOTI4" +
            "YmMxZmE4OWE4MjUyYTdlIn19fQ=="),

    HAT_11("Дразнилка", "N2ZmYWNjZjE3ODc5YjE3ODkxZmM1ZWY2NjQ3MmNjMDY2YTg1YmZhMzFiNmQ3" +
            "ODZjMzJhZmVlNDc5NjA2OGQifX19"),

    HAT_12("Довольный", "NTJlOTgxNjVkZWVmNGVkNjIxOTUzOTIxYzFlZjgxN2RjNjM4" +
            "YWY3MWMxOTM0YTQyODdiNjlkN2EzMWY2YjgifX19"),

    HAT_13("Няша", "MzYzNmYyNzI0YWE2YWE0ZGU3YWM0NmMxOWYzYzg0NWZiMT" +
            "Q4NDdhNTE4YzhmN2UwM2Q3OTJjODJlZmZiMSJ9fX0="),

    HAT_14("Глупый", "M2JhYWJlNzI0ZWFlNTljNWQxM2Y0NDJjN2RjNWQyYjFjNmI3MGMyZjgzMzY0" +
            "YTQ4OGNlNTk3M2FlODBiNGMzIn19fQ=="),

    /**
     * Three-argument constants carry a permission suffix; the constructor turns "titan" into
     * "forine.titan". HAT_26, HAT_31, HAT_37, HAT_42 and HAT_45 follow the same pattern with their
     * own suffixes, and every other constant has a null perm.
     */
    HAT_15("Череп", "titan", "MWFlMzg1NWY5NTJjZDRhMDNjMTQ4YTk0NmUzZjgxMmE1OTU1Y" +
            "WQzNWNiY2I1MjYyN2VhNGFjZDQ3ZDMwODEifX19"),

    HAT_16("Forine", "N2U0MzM2NTZiNDQzNjY4ZWQwM2RhYzhjNDQyNzIyYTJhN" +
            "DEyMjFiZThiYjQ4ZTIzYjM1YmQ4YzJlNTlmNjMifX19"),

    HAT_17("Пчелка", "OTQ3MzIyZjgzMWUzYzE2OGNmYmQzZTI4ZmU5MjUxNDRiMjYx" +
            "ZTc5ZWIzOWM3NzEzNDlmYWM1NWE4MTI2NDczIn19fQ=="),

    HAT_18("Черепашка", "MTJlNTQ4NDA4YWI3NWQ3ZGY4ZTZkNWQyNDQ2ZDkwYjZl" +
            "YzYyYWE0ZjdmZWI3OTMwZDFlZTcxZWVmZGRmNjE4OSJ9fX0="),

    HAT_19("Слон", "NzA3MWE3NmY2NjlkYjVlZDZkMzJiNDhiYjJkYmE1NWQ1MzE3ZDdm" +
            "NDUyMjVjYjMyNjdlYzQzNWNmYTUxNCJ9fX0="),

    HAT_20("Панда", "ZDE4OGM5ODBhYWNmYTk0Y2YzMzA4ODUxMmIxYjk1MTdiYTgyNmIx" +
            "NTRkNGNhZmMyNjJhZmY2OTc3YmU4YSJ9fX0="),

    HAT_21("Пингвин", "ZDNjNTdmYWNiYjNhNGRiN2ZkNTViNWMwZGM3ZDE5YzE5Y2IwODEzYzc0" +
            "OGNjYzk3MTBjNzE0NzI3NTUxZjViOSJ9fX0="),

    HAT_22("Эндердракон", "NzRlY2MwNDA3ODVlNTQ2NjNlODU1ZWYwNDg2ZGE3MjE1NGQ2OWJiNGI" +
            "3NDI0YjczODFjY2Y5NWIwOTVhIn19fQ=="),

    HAT_23("Конь", "NjE5MDI4OTgzMDg3MzBjNDc0NzI5OWNiNWE1ZGE5YzI1ODM4YjFkMDU5ZmU0NmZjMzY4" +
            "OTZmZWU2NjI3MjkifX19"),

    HAT_24("Страж", "OTMyYzI0NTI0YzgyYWIzYjNlNTdjMjA1MmM1MzNmMTNkZDhjMGJlYjhiZGQwN" +
            "jM2OWJiMjU1NGRhODZjMTIzIn19fQ=="),

    HAT_25("Оцелот", "NTY1N2NkNWMyOTg5ZmY5NzU3MGZlYzRkZGNkYzY5MjZhNjhhMzM5MzI1" +
            "MGMxYmUxZjBiMTE0YTFkYjEifX19"),

    HAT_26("Херобрин", "legend", "OThiN2NhM2M3ZDMxNGE2MWFiZWQ4ZmMxOGQ3OTdmYzMwY" +
            "jZlZmM4NDQ1NDI1YzRlMjUwOTk3ZTUyZTZjYiJ9fX0="),

    HAT_27("Житель", "ODIyZDhlNzUxYzhmMmZkNGM4OTQyYzQ0YmRiMmY1Y2E0ZDhhZThl" +
            "NTc1ZWQzZWIzNGMxOGE4NmU5M2IifX19"),

    HAT_28("Спрут", "MDE0MzNiZTI0MjM2NmFmMTI2ZGE0MzRiODczNWRmMWViNW" +
            "IzY2IyY2VkZTM5MTQ1OTc0ZTljNDgzNjA3YmFjIn19fQ=="),

    HAT_29("Гаст", "OGI2YTcyMTM4ZDY5ZmJiZDJmZWEzZmEyNTFjYWJkODcxNTJlNGYxYzk3ZTVm" +
            "OTg2YmY2ODU1NzFkYjNjYzAifX19"),

    HAT_30("Слизень", "MTZhZDIwZmMyZDU3OWJlMjUwZDNkYjY1OWM4MzJkYTJiN" +
            "Dc4YTczYTY5OGI3ZWExMGQxOGM5MTYyZTRkOWI1In19fQ=="),

    HAT_31("Голем", "sponsor", "ODkwOTFkNzllYTBmNTllZjdlZjk0ZDdiYmE2ZTVm" +
            "MTdmMmY3ZDQ1NzJjNDRmOTBmNzZjNDgxOWE3MTQifX19"),

    HAT_32("Обезьяна", "MzQyOWNhOWM2YTJlOGJiMTYyNzU3ZjU0M2FkYjYyZWY1OGY2NjVkNGUw" +
            "ZGZjY2U1ZGFmNThkMjhmZDlkZmIifX19"),

    HAT_33("Рыба-клоун", "MzZkMTQ5ZTRkNDk5OTI5NjcyZTI3Njg5NDllNjQ3Nzk1OWMy" +
            "MWU2NTI1NDYxM2IzMjdiNTM4ZGYxZTRkZiJ9fX0="),

    HAT_34("Король", "ZTI4YzY4NzM2ODAzMmRkOTIxMGRjZDg2ZTVjNGY0MjUz" +
            "OGQ4YWVhOTkzZjBhZmYyYWJiMTZhNjY4MjYifX19"),

    HAT_35("Марио", "ZGJhOGQ4ZTUzZDhhNWE3NTc3MGI2MmNjZTczZGI2YmFiNzAxY2Mz" +
            "ZGU0YTliNjU0ZDIxM2Q1NGFmOTYxNSJ9fX0="),

    HAT_36("Мастер Чиф", "Yjc3NWExN2MyOTQxYWU2YTJhNWYxODQwNTA5YjlhYjBjMGQ5Njg1OWE" +
            "5YmMyNDk3OThiODZmMTk1MmIwODMyZSJ9fX0="),

    HAT_37("Куб-компаньон", "lord", "NTE3NWJkZjQ3YWVhMWE0YmYxZDM0OWJlNmI3ZmE0" +
            "YWIzN2Y0Nzk2NzJmNGM0M2FjYTU3NTExYjQyN2FiNCJ9fX0="),

    HAT_38("Пикачу", "ZGZhNjk1YjU5NjE4YjM2MTZiNmFhYTkxMGM1YTEwMTQ2MTk1ZWR" +
            "kNjM2N2QyNWU5Mzk5YTc0Y2VlZjk2NiJ9fX0="),

    HAT_39("Тыква", "ZmVjNDE1ZDcwMmYzMjkyYTgyZjE0NzFjODc5NGNmNjMxMjJkNDQ5" +
            "ZDI4YWI4ODZkNGRjNThmYWZkNjYifX19"),

    HAT_40("Гамбургер", "YTZlZjFjMjVmNTE2ZjJlN2Q2Zjc2Njc0MjBlMzNhZGNmM2NkZjkzOGN" +
            "iMzdmOWE0MWE4YjM1ODY5ZjU2OWIifX19"),

    HAT_41("Командный блок", "ODUxNGQyMjViMjYyZDg0N2M3ZTU1N2I0NzQzMjdkY2VmNzU4" +
            "YzJjNTg4MmU0MWVlNmQ4YzVlOWNkM2JjOTE0In19fQ=="),

    HAT_42("Орк", "premium", "N2VlNzFkMjVlOGJjYjU1NzVmMjkxMjY2NGJhN2M2OTQzNmNlODV" +
            "lYzdkNjE4NWViODIyZjQ2NGY4MyJ9fX0="),

    HAT_43("Кукла вуду", "YmQzNjI0NTZlN2UxZDAxYTlmNDIzZjY1YWQ3MTI1ZjE3NmM0NmY4MGM" +
            "4MTQ0YTFjYmM3ZDg1NzI2ZmNmOGRlOSJ9fX0="),

    HAT_44("Рыцарь", "OTM0M2IzYzBiNGZmNjA4OWQ0YzFiODllZjBjMTQyMTMzN2FjM" +
            "WE4NDdkNjFiMmJhNjQzYzM1MjI5YzNjMzUwIn19fQ=="),

    HAT_45("Зойберг", "vip", "YTg5YmI4ZWU3MDU0NGU3ZmI1MWQ5NWZmMTEyYzNjZWMxZjZmODIw" +
            "NmU4NjYwNzc1OGM3NDM2YmYzZTAxODY5In19fQ=="),

    HAT_46("Принцесса Кенни", "OGE4OWRlYTE1NDU2YmE1NmEyZDc2ZGRkZjNmNzhmMzc3" +
            "ZTE3YmE0ZWM0NjZhMzljNDdiM2IxYTQxNzYzIn19fQ=="),

    HAT_47("Тоторо", "MjY4NmM0YTRkMmVmNzFjNDFkYWI1ZjZlNzZhMzU3YWIzMTM5ODk0M" +
            "WJhMWEzYWI2Nzk4MTI1MjNhNWJiYWUyIn19fQ=="),

    HAT_48("Шрек", "NDg2OGRkNTBiY2I3M2M0N2M0YWFlZTc1YzdlYjNjNzA5" +
            "Nzg4NWQ0YTlkZDM0YTU3YzhjYTQ4ZGUzYjc2NTk4YSJ9fX0="),

    HAT_49("Тролль", "MTkyMmRiNTI1OWM3ZjI0YzliMDlmZDZlNDFhMDU2NDRkMWY0ODA3" +
            "MWY1OTU2ZGY3YjZjMTJjZWYxNTY2MCJ9fX0="),

    HAT_50("Фредди", "ZWQzZjNlMTE0YzYzMWNhZGM4YTU2MDYwMjFiNGI0ZjllMTVmYTZl" +
            "Yzg5ZDNlZWViMWNlYzgyNWNmMjliODgzIn19fQ=="),

    HAT_51("Желтый лакиблок", "YjI3NjFhMjc5NTM2MjM4ZDIyM2RjN2Y0OTIxMDNhNzBlYmRh" +
            "MTA3ZTE3OTE2NDk1NmRmM2IzYzFiNTQwZSJ9fX0="),

    HAT_52("Красный лакиблок", "MmI1MjdhNzQyOGJjMTM0ZjU0NDgzYzg4M2JiODVhMTU4" +
            "MmM4YmY3M2ZhYTI0Y2U5N2ViZTExZjIyZjJkIn19fQ=="),

    HAT_53("Диппер", "YWVhZmQ5ODFlNGYxNTJhMjQ0NmRmNmExY2Q4MTk4MmVk" +
            "MDQ1NGQzODJkNzQyNDk3OWI0YmEwOWJmZjdjMzEifX19"),

    HAT_54("Алмазный стив", "MTBiOGViMzMzNjIyYWU3ZGU5YjUzYjM2MDJmNDFm" +
            "NjNkYjljMjUyOGI1YmUyMzFhYzk2NTE2NjExZmIxYSJ9fX0="),

    HAT_55("Свинья", "NjIxNjY4ZWY3Y2I3OWRkOWMyMmNlM2QxZjNmNGNiNmUyNTU5" +
            "ODkzYjZkZjRhNDY5NTE0ZTY2N2MxNmFhNCJ9fX0="),

    HAT_56("Корова", "NWQ2YzZlZGE5NDJmN2Y1ZjcxYzMxNjFjNzMwNmY0" +
            "YWVkMzA3ZDgyODk1ZjlkMmIwN2FiNDUyNTcxOGVkYzUifX19"),

    HAT_57("Свинозомби", "NzRlOWM2ZTk4NTgyZmZkOGZmOGZlYjMzMjJjZDE4NDljN" +
            "DNmYjE2YjE1OGFiYjExY2E3YjQyZWRhNzc0M2ViIn19fQ=="),

    HAT_58("Эндермен", "N2E1OWJiMGE3YTMyOTY1YjNkOTBkOGVhZmE4OTlkMTgzNWY0MjQ1" +
            "MDllYWRkNGU2YjcwOWFkYTUwYjljZiJ9fX0="),

    HAT_59("Курица", "MTYzODQ2OWE1OTljZWVmNzIwNzUzNzYwMzI0OGE5YWIx" +
            "MWZmNTkxZmQzNzhiZWE0NzM1YjM0NmE3ZmFlODkzIn19fQ=="),

    HAT_60("Каменное лицо", "OGM0NmYyMzA3NWE2MWVkNjdlNjI3Zjk3ZTlkMmQwZjE1MDdkOTIzM" +
            "WRjMzcyNDE2YTNiNTcwNWFiMTc0In19fQ=="),

    HAT_61("Джокер", "YWY0ZjY4MjVlZjZkNWU0NmQ3OTQ2OTdkMWJmODZkMTQ0YmY2ZmIzZGE0ZTU1ZjdjZjU1MjcxZjYzN" +
            "2VhYTcifX19"),

    HAT_62("Doge", "YjlhZmIyZTVmMGI5NzdjNGM2ODNlMDE3ZDJiNDdmY2QxNDg4YWI1NjM5Nzc2" +
            "NmU1YjM4MDQwNWExMzkyNjAifX19"),

    HAT_63("Йоши", "NjcxZWJjMTFiZGQxNTE0MTBkYTcwZDkzMTI1OWM0ZTk2OTUyOGU2ZjU4ODll" +
            "OWM0YmIyZGQ3NjNiOWVhZmQifX19"),

    HAT_64("Дарт Вейдер", "YzFjM2UxZjIyNGI0NDZjY2FjNmE2Y2MzY2Q5ODkxMDE5YTEyMmY5OTY5M" +
            "WMzOTA3OTkyYTNhZjk5YTIxYjAifX19"),

    HAT_65("Джейк", "NTNkMTg3N2JlOTVhOWVkYjg2ZGYyMjU2ZjIzOTU4MzI0YzJlYzE5" +
            "ZWY5NDI3N2NlMmZiNWMzMzAxODQxZGMifX19"),

    HAT_66("Финн", "YjUxZDU5NjZlYTQ3MmM0M2VmNTJhNWY2NTdmZjg1OTIwM2Jl" +
            "YTI4ZmU0YmVkY2U1YTFjZDc4OWIzYWM0YmEifX19"),

    HAT_67("Металический рыцарь", "MTQ2NDQ5MzczNjgyMzgxYTY1Y2FlNjVhMjI1M2Q4YjM2YjI5" +
            "Mzc3NjQxMmM1ZGY4ZGVhNGQ5NjQzOTNhZjdhIn19fQ=="),

    HAT_68("Классический сундук", "YWYyMmI2YTNhMGYyNGJkZWVhYjJhNmFjZDliMWY1MmJi" +
            "OTU5NGQ1ZjZiMWUyYzA1ZGRkYjIxOTQxMGM4In19fQ=="),

    HAT_69("Сломаный телевизор", "MjAxN2JjNDhmZTNjZGM5MDg1YTBlMTEwZmUxZjYyODQyNm" +
            "EwOTc3NTc0NzM5OGRlNTcyNGU3MzU4NmJkIn19fQ=="),

    /**
     * Values starting with "~" are not textures: the constructor leaves textures empty for them,
     * and getItem(int) detects the same prefix and routes to getCustomItem, which reads the part
     * before "/" as a material id and the part after it as a data value.
     */
    HAT_70("Голова зомби", "~397/2"),

    HAT_71("Голова крипера", "~397/4"),

    HAT_72("Голова Иссушителя", "~397/1"),

    HAT_73("Голова Дракона", "~397/5"),

    HAT_74("Рог единорога", "~198/0"),

    /**
     * Traced through getCustomItem: "~95/0" loses its "~", splits into "95" and "0", and yields
     * Material.getMaterial(95) with data 0. The glass entries that follow differ only in that
     * second number, from 0 to 15.
     */
    HAT_75("Белое стекло", "~95/0"),

    HAT_76("Оранжевое стекло", "~95/1"),

    HAT_77("Пурпурное стекло", "~95/2"),

    HAT_78("Голубое стекло", "~95/3"),

    HAT_79("Жёлтое стекло", "~95/4"),

    HAT_80("Лаймовое стекло", "~95/5"),

    HAT_81("Розовое стекло", "~95/6"),

    HAT_82("Серое стекло", "~95/7"),

    HAT_83("Светло-серое стекло", "~95/8"),

    HAT_84("Бирюзовое стекло", "~95/9"),

    HAT_85("Фиолетовое стекло", "~95/10"),

    HAT_86("Синее стекло", "~95/11"),

    HAT_87("Коричневое стекло", "~95/12"),

    HAT_88("Зелёное стекло", "~95/13"),

    HAT_89("Красное стекло", "~95/14"),

    HAT_90("Чёрное стекло", "~95/15"),

    /**
     * This value already begins with "eyJ0", so the constructor stores it unchanged instead of
     * adding PREFIX in front of it.
     */
    HAT_91("Парень", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90" +
            "ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmNl" +
            "OWFhMWE1ZWNhYTFjYzE0NjM5YjU2NTczODVjMTY4MWM5" +
            "ZThjNWRjMjFjOGE4YmFkMThiMzkwMWI4In19fQ=="),

    HAT_92("Девушка", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90" +
            "ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjc5" +
            "NzljOGMxNGY1ZDllYzI5OTdlYzhjNDZkYWRmNmY0ODlk" +
            "MzI2MDQ4ZDFjODVlMTk0OWNjZGEyMGNiMWIxMyJ9fX0="),

    HAT_100("Тыква Джек", "MDI4OWQ0YjRjOTYyOTU5MTVmMDY4Yjk5YzI3ZDM5NDI3M2Y5ZjI2NGZj" +
            "OTY4YzVkNWM0N2RmMmY1YmUyIn19fQ=="),

    HAT_101("Злая тыква", "NTlkZWUyZTgxNGNkNGI1ZTkzM2Q4ZjJiMzBhMGJjMmE1ODM1NTJjYmUzZGFl" +
            "NTgxYmVjMDlmYmI2ZWIwN2UifX19"),

    HAT_102("Призрак", "NjhkMjE4MzY0MDIxOGFiMzMwYWM1NmQyYWFiN2UyOWE5NzkwYTU0NWY2OTE2MTllMzg1" +
            "NzhlYTRhNjlhZTBiNiJ9fX0="),

    HAT_103("Пугало", "MTE3MWJhYTVhZDE2N2JkMzNlNDE5ZmU3NDVmN2IwMTg0MGNiNmQ3ZThkN2FlYzZjZGEz" +
            "MWNlMmQ1Y2Y2MSJ9fX0="),

    HAT_104("Клоун", "ODZkYmMxZGViYzU3NDM4YTVkZTRiYTkxNTE1MTM4MmFiYzNkOGYxMzE4ZTJhMzVlNzhk" +
            "ZmIzMGYwNGJjNDY3In19fQ=="),

    HAT_105("Мертвый", "M2ZkMmRkMWQ1YzkzZTU5NWU3OWJmMWRkYTMzMmJiODJkMjNlYzk2M2U3YTMwNGZjMjFj" +
            "MjM0ZGY0NWE2ZWYifX19"),

    HAT_106("Франкенштеин", "ZDdjYmUwNjFiNDQ1Yjg4Y2IyZGY1OWFjY2M4ZDJjMWMxMjExOGZlMGIyMTI3" +
            "ZTZlNzU4MTM1NTBhZGFjNjdjZiJ9fX0="),

    HAT_107("Кролик из ада", "Y2Q0ZmRhZDVhNjEwNGFhNTQ5ZDFlNzZkNzNhM2M2ZmUzYzY3MjRiZjA5ZjdmZmNj" +
            "MDJmMzNmOWVkZTdmYWRlIn19fQ=="),

    HAT_108("Дьявол", "OWRhMzkyNjllZjQ1ZjgyNWVjNjFiYjRmOGFhMDliZDNjZjA3" +
            "OTk2ZmI2ZmFjMzM4YTZlOTFkNjY5OWFlNDI1In19fQ=="),

    HAT_109("Огр", "NWNhNDc5NDZkNzI4NTgzNGVmMWUxNzYyOWY3MjgyYjY1ZTkxN" +
            "DM1OTdmZTdiZjJiZTFkZTI0M2YxYzYzIn19fQ=="),

    HAT_110("Джейсон", "YjE4YmUyN2ZmZGZiOTE4MjUyYmM1YjYyZGZjYjBiYWYxNDZiNj" +
            "U2MzYyMDQ4YjczYjhiY2Y0ZmI1YWE0NyJ9fX0="),

    HAT_111("Мумия", "M2U5MWU5NTgyMmZlOThjYzVhNTY1OGU4MjRiMWI4Y2YxNGQ0ZGU5" +
            "MmYwZTFhZjI0ODE1MzcyNDM1YzllYWI2In19fQ=="),

    HAT_112("Паук", "Y2Q1NDE1NDFkYWFmZjUwODk2Y2QyNThiZGJkZDRjZjgwYzNi" +
            "YTgxNjczNTcyNjA3OGJmZTM5MzkyN2U1N2YxIn19fQ=="),

    HAT_113("Харли Квин", "MmU2M2Q5MjIyY2JhMjU2YWRiMjdkMzk1NTEyOTU1N2JiM2MyZTJmZTY" +
            "zMGRhOGNkYTU4NzE5OTQzZWQifX19"),

    HAT_114("Болотный монстр", "ZDg4YmE4YmI1MGI3OWU0NDFlNDdiN2U0NTI3NjRkNWZmZjY2OTM3Nzlk" +
            "MmRhZGQ5ZjdmNTJmOThkN2VhMCJ9fX0="),

    /**
     * Ordinals and values() follow declaration order, not the number in the constant name, so
     * HAT_129 comes right after HAT_114 and before HAT_115 in any iteration over the enum.
     */
    HAT_129("Ктулху", "N2ZiODMyZmEyNzc5MTczMWUzNGExYWRh" +
            "ZjZmNTljMWE5NWU2ZTVhYTQ2ZDUyOGY2YzI5NzVkNjY4YmMxIn19fQ=="),

    /**
     * Like HAT_91, this longer value begins with "eyJ0" and is stored in textures exactly as
     * written, without PREFIX.
     */
    HAT_115("Санты", "eyJ0aW1lc3RhbXAiOjE0ODI1NzQ0NzAzNjIsInByb2ZpbGVJZCI6IjRiMjFkNjE3O" +
            "WZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRle" +
            "HR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdG" +
            "V4dHVyZS9lMzUwNzBjNDY1MjhiM2JiNGQ4ZWVjYjc1YWVlYmU2YWVjMmJkNjQwZjFkOWI1MjJk" +
            "ZTk5MzM3NTE0NTJhN2M2In19fQ=="),

    HAT_116("Эльф", "eyJ0aW1lc3RhbXAiOjE0ODI1NzQ4NTc0ODMsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZj" +
            "NzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1" +
            "cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4" +
            "dHVyZS9lM2M1ZTQ2YWEzNWM1YjYzMzc1OTYxNDVlYzhhNDg1YWMyNWRmMzVkYWI1N2ZhYThl" +
            "MTEwOWJmZTc5Y2E0MyJ9fX0="),

    HAT_117("Новогодняя Хелли", "eyJ0aW1lc3RhbXAiOjE0ODI1NzQ5MDcwMDQsInByb2ZpbGVJZCI6IjRiMjFk" +
            "NjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIs" +
            "InRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5u" +
            "ZXQvdGV4dHVyZS8yNjlkZmYzMGM4OGI3YTk4YjM0NmI2NzMzN2M2NjQ2Yjg5MTg0ZDJhOGQ2" +
            "NTE5NDVmN2FkNDI1YzU4ODYifX19"),

    HAT_118("Новогодний изумруд",
            "eyJ0aW1lc3RhbXAiOjE0ODI1NzUwOTY2NzksInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVl" +
                    "NWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJs" +
                    "IjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9iYmI2ZDg1YzE0NjYwMjNjOThjZTJm" +
                    "MmU4ODk3Y2Q4ZDllODE0YzllY2NiYTRiMzhjMWRiZGVlODEyZGQifX19"),

    HAT_119("Ёлочка", "eyJ0aW1lc3RhbXAiOjE0ODI1NzY5NjIzMDAsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjN" +
            "zRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzI" +
            "jp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9j" +
            "MzRkMDQxYzE5NjJjOTA2NGM4YjcxMDFmNmJiYTgwZTk4NmUxOTRkNWM3MWEzZDUzZGNkNzYxNjE2YjZm" +
            "NDgifX19"),

    HAT_120("Жнец", "eyJ0aW1lc3RhbXAiOjE0ODI1NzU4Mjc0NzEsInByb2ZpbGVJZCI6IjRiMjFkNj" +
            "E3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzI" +
            "jp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9k" +
            "MWJkN2ZjNGJiNWViMTVlMmI5MjUzOWNmZGE3M2ZhNGYxMzM" +
            "3NWMyNWY5M2M1NGM2YWY0ZmM0YzdiODgzYjljIn19fQ=="),

    HAT_121("Новогодний Джэк", "eyJ0aW1lc3RhbXAiOjE0ODI1NzU5OTI5NjcsInByb2ZpbGVJZCI6" +
            "IjRiMjFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRl" +
            "eHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS83" +
            "YmZiN2YxNTRmMWRmMjFmZDQzMmM0OTNhNDY4YjY5ZmI0ZWY0YjM1NGY5MjdkODE3N2NjNTdjZjg0OWY3YiJ9" +
            "fX0="),

    HAT_122("Новогодний подарок",
            "eyJ0aW1lc3RhbXAiOjE0ODI1NzYwNzM2NzksInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVl" +
                    "NWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJs" +
                    "IjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9kY2ZlZWRjNmI3NTQ0MGUxZGNjNjkw" +
                    "ZTc0ODczMzY5YWFlOGRmMTUzM2JjYjQxZDVhZjNjOWY0NmNkNjhmMiJ9fX0="),

    HAT_123("Рождественский подарок",
            "eyJ0aW1lc3RhbXAiOjE0ODI1NzYzNTM2NTIsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVl" +
                    "NWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJs" +
                    "IjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS83MDUxYjNhYWRhY2RiMTQ4MTIwODlj" +
                    "ODU1YTdjNWExMjg1ZmVlNWY2OTI1Yjk4M2ZkOWYyYjZlNThiYWVhNiJ9fX0="),

    HAT_124("Агента 47", "eyJ0aW1lc3RhbXAiOjE0ODI1NzYyMTcyNzgsInByb2ZpbGVJZCI6IjRiMjFkNj" +
            "E3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7" +
            "IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS82MTFh" +
            "ODdhNDVkODIzZDJlNzVlOWU2ODc0YThiY2EzYjZlMjc0NzZhOGFlYzE2MjJiMjNlOTU0YTk2NGEwMWEifX19"),

    HAT_125("Новогодний крипер",
            "eyJ0aW1lc3RhbXAiOjE0ODI1NzYzOTUyMTAsInByb2ZpbGVJZCI6IjRiMjFkNjE3OWZjNzRlOGNiNGVl" +
                    "NWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1cmVzIjp7IlNLSU4iOnsidXJs" +
                    "IjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS82Zjg1YTUyYmE4ZWQzOGJiMWYyNGM2" +
                    "ZDlkNWI4MWE1YzE0NzRiOTA0Zjk1MzYxY2Y4NDBiZmRhMmU1Y2RiODkifX19"),

    HAT_126("Снеговик", "eyJ0aW1lc3RhbXAiOjE0ODI1NzcxMjcwNTIsInByb2ZpbGVJZC" +
            "I6IjRiMjFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInR" +
            "leHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9h" +
            "N2EyODllN2NjOThhZTJkYjA1NzU4MWRiZDkwOTljZDgxNjM5NDZkZmY1NjQwOTg1ZjI0MTExYmQyYTAzNCJ9fX0="),

    HAT_127("Йети", "eyJ0aW1lc3RhbXAiOjE0ODI1NzcyNzQ3MjIsInByb2ZpbGVJZ" +
            "CI6IjRiMjFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsI" +
            "nRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9" +
            "jMTk0YWExYWU5MzE3NmUxN2RhZjM4NzZiZGE4ZTM1YTc4OWQyZTYxNmYxNzk1NGUxOWU4NGU4YzEwNmMwIn19fQ=="),

    HAT_128("Снег", "eyJ0aW1lc3RhbXAiOjE0ODI1Nzc5NjgxOTgsInByb2ZpbGVJZCI6IjRiM" +
            "jFkNjE3OWZjNzRlOGNiNGVlNWFjYzZhNzY0MmMyIiwicHJvZmlsZU5hbWUiOiJEZWFkTWFuUiIsInRleHR1c" +
            "mVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS85ZWM5Z" +
            "Dc1ODljODM3NTk4YmEzZDY1YmZiYzFkZThmMWFmNjNiYWJmZDU4NzFmNTM2YjkzOTg5NjQxYzliYzIifX19");

    /**
     * The prefix sits in a nested holder class because an enum constructor may not read the enum's
     * own static fields, which are not yet initialised while the constants are being created; the
     * holder class is initialised on its first use inside the constructor, so PREFIX is ready in
     * time.
     */
    private static class Constants {
        /**
         * Prepended to every texture value that does not already begin with "eyJ0". Since this
         * literal itself begins with those four characters, a value that starts with PREFIX also
         * passes the "eyJ0" test.
         */
        private static final String PREFIX = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6" +
                "Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUv";
    }

    /**
     * name becomes the item's display name after a §e colour code; perm is either null or
     * "forine." followed by the suffix given to the three-argument constructor.
     */
    public final String name, perm;
    /**
     * Holds the constructor argument exactly as passed, before any prefixing, so it still starts
     * with "~" for custom entries; getItem(int) and getCustomItem both read it.
     */
    private final String data;

    /**
     * Empty for "~" entries and holding exactly one normalised texture for all others, since the
     * constructor is the only code that adds to it.
     */
    private List<String> textures;

    /**
     * Used by every constant without a permission; it passes null for perm, which the main
     * constructor keeps as null rather than prefixing.
     */
    HatType(String name, String texture) {
        this(name, null, texture);
    }

    HatType(String name, String perm, String data) {
        this.name = name;
        // A null suffix stays null instead of becoming "forine.null"; any non-null suffix, even an
        // empty one, gets the prefix.
        this.perm = (perm == null) ? null : "forine." + perm;

        // Stored before the parameter is reassigned below, so this field never contains the added
        // PREFIX.
        this.data = data;

        // The list is created even for custom entries so that textures is never null, though for
        // them it stays empty.
        textures = new ArrayList<String>();

        // Custom entries stop here with no texture recorded; getItem(int) must therefore check the
        // same "~" marker before indexing the list.
        if (data.startsWith("~")) {
            return;
        }

        // Values that already begin with "eyJ0" are taken as complete and kept as they are;
        // shorter ones such as HAT_1's are completed with the shared prefix.
        if (!(data.startsWith(Constants.PREFIX) || data.startsWith("eyJ0"))) {
            // This reassigns only the constructor parameter, which shadows the field; the field
            // data set above is unaffected.
            data = Constants.PREFIX + data;
        }

        // After this line a texture entry's list holds one element at index 0, which is the only
        // index getItem(int) can read for it without an IndexOutOfBoundsException.
        textures.add(data);
    }

    /**
     * The player argument is ignored, so every player sees the same icon for a hat.
     */
    @Override
    public ItemStack getIcon(Player player) {
        // Index 0 is the single texture a non-custom hat has; for a custom hat the index is never
        // used because getItem(int) branches away first.
        return getItem(0);
    }

    /**
     * Returns the material-based item for "~" entries whatever the index; for texture entries it
     * looks up textures at the index, so any index other than 0 throws.
     */
    public ItemStack getItem(int index) {
        // Tests the raw field rather than textures, because an empty textures list alone would not
        // say which path to take.
        if (data.charAt(0) == '~') {
            return getCustomItem();
        }

        // Delegates to the String overload, so both paths of getIcon end in ItemUtils.
        return getItem(textures.get(index));
    }

    /**
     * Public so a caller can build this hat's skull with any texture string, not only the stored
     * one; the display name stays this constant's name either way.
     */
    public ItemStack getItem(String texture) {
        // The skull item is created first and then passed to assignTexture along with the texture;
        // the display name gets the §e colour code in front of name.
        return ItemUtils.assignTexture(ItemUtils.getItem(Material.SKULL_ITEM, 3, "§e" + name), texture);
    }

    /**
     * Only reached for data beginning with "~"; the string must hold two integers separated by
     * "/".
     */
    private ItemStack getCustomItem() {
        // Dropping the first character removes the "~", so "~397/2" becomes "397/2" and splits
        // into "397" and "2".
        String[] split = data.substring(1).split("/");

        // A non-numeric first part makes parseInt throw NumberFormatException each time this hat's
        // item is requested.
        Material type = Material.getMaterial(Integer.parseInt(split[0]));
        // This local shadows the field data; from here on data means the parsed number, such as 2
        // for "~397/2". A value without "/" would leave split with one element and fail here with
        // ArrayIndexOutOfBoundsException.
        int data = Integer.parseInt(split[1]);

        // Builds the item from the parsed material and data value, with the same §e display name
        // that the skull path uses.
        return ItemUtils.getItem(type, data, "§e" + name);
    }

}
