package ru.pelnodex.handappschem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelnodex.handappschem.Constants.ERROR_CODE;
import ru.pelnodex.handappschem.Constants.MESSAGE_CODE;
import ru.pelnodex.handappschem.Constants.TARGET;
import ru.pelnodex.handappserrors.Error;
import ru.pelnodex.handappserrors.Info;

/**
 * Обработчик данных, полученных от пользователя.
 * Промежуточные результаты, ошибки и сообщения хранятся в полях класса. Сначала строка разбирается на соединения,
 * из них генерируется матрица, полученные коэффициенты подставляются в соединения и на основе соединений
 * возвращается строка с уравнением.
 */
public class Engine
    {

    public Engine ( ) { }

    /**
     * ArrayList<error>. Список найденных в процессе работы ошибок
     */
    private ArrayList<Error> _Errors = new ArrayList<Error>();
    /**
     * The live list is returned, and every parse or generate call clears it, so results must be
     * read before the next call.
     */
    public ArrayList<Error> Errors ( )
        {
        return _Errors;
        }

    /**
     * ArrayList<message>. Список найденных в процессе работы не критических неточностей и повторений
     */
    private ArrayList<Error> _Messages = new ArrayList<Error>();
    /**
     * The live list is returned. GenerateMatrix leaves it untouched, while the other methods clear
     * it.
     */
    public ArrayList<Error> Messages ( )
        {
        return _Messages;
        }

    /**
     * String. Строка, обработанная методом ParseEquation: формулы разобранных веществ через " + ". При ошибке
     * содержит исходную строку. Не используется в алгоритме подбора коэффициентов.
     */
    private String _EquactionPart = "";
    public String EquactionPart ( )
        {
        return _EquactionPart;
        }

    /**
     * String[]. Массив названий строк матрицы, чтобы не возвращать из методов множественное значение
     */
    private String[] _MatrixRowDescription;
    /**
     * Set by GenerateMatrix only after the overlap check passes, so it is null before the first
     * such call and keeps the previous value when that check fails.
     */
    public String[] MatrixRowDescription ( )
        {
        return _MatrixRowDescription;
        }

    /**
     * String[]. Массив названий столбцов матрицы, чтобы не возвращать из методов множественное значение
     */
    private String[] _MatrixColumnDescription;
    /**
     * Filled only when the matrix is fully built. On any error return it keeps the value from the
     * previous call, or stays null.
     */
    public String[] MatrixColumnDescription ( )
        {
        return _MatrixColumnDescription;
        }

    /**
     * Перевод списка соединений в двумерный массив
     *
     * @param reagents - реагенты в виде {@link Map}&lt;{@link String},{@link Compound}&gt;.
     * @param products - продукты в виде {@link Map}&lt;{@link String},{@link Compound}&gt;.
     * @return матрица, в которой строки - элементы, столбцы - сначала реагенты, потом продукты (со знаком минус).
     */
    public double[][] GenerateMatrix ( Map < String, Compound > reagents, Map < String, Compound > products )
        {
        // Обнуление списка ошибок.
        _Errors.clear();

        // Возвращаемое значение - матрица
        double[][] matrix;
        try
            {
            // Если список реагентов и продуктов пересекаются, формула имеется в списке и в реагентах и в продуктах.
            // То что было реагентом не может быть продуктом. Это формирует ошибку.
            for ( String compound : reagents.keySet() )
                if ( products.containsKey( compound ) )
                    _Errors.add( new Error( ERROR_CODE.COMPOUND_CANCEL_OUT.name(), TARGET.FORMULA.name(), compound ) );
            // Если имеются ошибка, возвращаем пустую матрицу
            if ( Errors().size() > 0 )
                {
                // An empty matrix signals a compound present on both sides. The row and column
                // descriptions are not updated.
                matrix = new double[ 0 ][];
                return matrix;
                }
            // Если ошибок нет, продолжаем работу
            // Список уникальных элементов, входящих в состав реагентов и продуктов, формируется заранее.
            List < String > reagentsElementList = GetUniqueElementsList( reagents );
            List < String > productsElementList = GetUniqueElementsList( products );

            // Переменная, содержащая индекс строки для построения матрицы
            int matrixRowIndex = 0;
            // Размер матрицы определяется числом уникальных элементов в реагенатах или продуктах (какой из списков
            // длиннее). В отдельную переменную она выставляется, чтобы вывести потом
            _MatrixRowDescription = new String[ Math.max( reagentsElementList.size(), productsElementList.size() ) ];
            // В эту переменную кладется список элементов, которых нет в продуктах
            String missedInProducts = "";
            for ( String element : reagentsElementList )
                {
                if ( !productsElementList.contains( element ) )
                    missedInProducts += ( !missedInProducts.equals( "" ) ? ", " : "" ) + element;
                // Заполняем названия строк матрицы
                _MatrixRowDescription[ matrixRowIndex ] = element;
                matrixRowIndex++;
                }
            // Если массив не пустой, значит в продуктах отсутствуют некоторые формулы
            if ( missedInProducts != "" )
                _Errors.add( new Error( ERROR_CODE.ELEMENTS_NOT_IN_PRODUCTS.name(), TARGET.ELEMENT.name(), missedInProducts ) );

            // Тоже самое в другую сторону.
            String missedInReagents = "";
            for ( String element : productsElementList )
                if ( !reagentsElementList.contains( element ) )
                    missedInReagents += ( !missedInReagents.equals( "" ) ? ", " : "" ) + element;
            if ( missedInReagents != "" )
                _Errors.add( new Error( ERROR_CODE.ELEMENTS_NOT_IN_REAGENTS.name(), TARGET.ELEMENT.name(), missedInReagents ) );

            // Если список ошибок не пустой, возвращаем матрицу с незаполненными строками
            if ( Errors().size() > 0 )
                {
                // The rows are left null here. The caller tells this case apart only by the error
                // list.
                matrix = new double[ matrixRowIndex ][];
                return matrix;
                }
            // Если ошибок нет, продолжаем работу
            // Размерность матрицы определяем заранее
            int rows = reagentsElementList.size();
            // There is one column per compound, reagents first and then products, in map iteration
            // order. GenerateReaction reads its coefficient array in the same order, so both
            // methods must keep it.
            int columns = reagents.size() + products.size();

            // Переменная для описаний столбцов матрицы
            _MatrixColumnDescription = new String[ columns ];
            // Переменная-счетчик для цикла.
            // Каждая запись, описывающая столбец матрицы заполняется слева направо - в первую очередь
            // значения из массива реагентов, потом из массива продуктов. Именно в таком порядке она будет заполнена
            // ниже.
            int matrixColumnIndex = 0;
            for ( Map.Entry < String, Compound > entry : reagents.entrySet() )
                {
                // Значения коэффициентов сейчас неизвестны, тут число не устанавливается
                _MatrixColumnDescription[ matrixColumnIndex ] = entry.getKey().toString();
                matrixColumnIndex++;
                }

            for ( Map.Entry < String, Compound > entry : products.entrySet() )
                {
                _MatrixColumnDescription[ matrixColumnIndex ] = entry.getKey();
                matrixColumnIndex++;
                }

            matrix = new double[ rows ][];
            // При заполнении матрицы учитывается то, что в одном столбце будет записываться формула
            for ( int row = 0; row < rows; row++ )
                {
                // Для каждой строки выделяем память под число элементов
                matrix[ row ] = new double[ columns ];
                // Это счетчик для циклов
                int column = 0;
                // Получаем название элемента в текущей строке
                String element = reagentsElementList.get( row );

                // Поиск числа атомов элемента в формулах реагентов
                for ( Map.Entry < String, Compound > entry : reagents.entrySet() )
                    {
                    if ( entry.getValue().ElementList().containsKey( element ) )
                        matrix[ row ][ column ] = entry.getValue().ElementList().get( element );
                    else
                        // Если символ отсутствует в формуле вещества получаем 0
                        matrix[ row ][ column ] = 0;
                    column++;
                    }

                // Поиск числа атомов элемента в формулах продуктов
                for ( Map.Entry < String, Compound > entry : products.entrySet() )
                    {
                    if ( entry.getValue().ElementList().containsKey( element ) )
                        // Вот если элемент есть в формуле, то он идет как будто его коэфициент -1
                        matrix[ row ][ column ] = -1 * entry.getValue().ElementList().get( element );
                    else
                        matrix[ row ][ column ] = 0;
                    column++;
                    }
                }
            return matrix;
            }
        catch ( Exception e )
            {
            // Any exception, such as a null map, replaces earlier errors with one UNKNOWN_ERROR
            // and yields an empty matrix.
            _Errors.clear();
            _Errors.add( new Error( ERROR_CODE.UNKNOWN_ERROR.name(), TARGET.EXCEPTION.name(), e.getMessage() ) );
            matrix = new double[ 0 ][];
            }
        return matrix;
        }

    /**
     * Собирает из {@link Map}&lt;{@link String},{@link Compound}&gt; уравнение реакции с коэфициентами
     * @param reagents - реагенты в виде {@link Map}&lt;{@link String},{@link Compound}&gt;.
     * @param products - продукты в виде {@link Map}&lt;{@link String},{@link Compound}&gt;.
     * @param coefs - массив с значениями коэфициентов
     * @return {@link Map}&lt;{@link String},{@link Compound}&gt;, в котором коэфициенты проставлены.
     */
    public LinkedHashMap < String, Compound > GenerateReaction ( LinkedHashMap < String, Compound > reagents, LinkedHashMap < String, Compound > products, double[] coefs )
        {
        // Both lists are rebuilt for this call. The coefficient array needs at least as many
        // entries as reagents plus products, otherwise indexing throws, and this method has no
        // catch.
        _Errors.clear();
        _Messages.clear();

        int index = 0;
        // Если коэффициент вещества равен 0, это значит, что алгоритм не смог найти корней и в качестве решения
        // использовал нулевой вектор. Несмотря на то что это возможно при определенных обстоятельствах, так не годится
        // и это вызывает ошибку
        LinkedHashMap < String, Compound > reactionMap = new LinkedHashMap < String, Compound >();

        for ( Map.Entry < String, Compound > entry : reagents.entrySet() )
            {
            // Compounds with a zero coefficient are left out of the returned map and reported
            // instead. The index still advances, so later coefficients stay aligned with their
            // compounds.
            if ( coefs[ index ] == 0 )
                _Errors.add( new Error( ERROR_CODE.HAS_NULL_COEFFICIENT.name(), TARGET.FORMULA.name(), entry.getValue().Formula() ) );
            else
                {
                // The coefficient is written into the Compound object held by the caller's map,
                // not into a new one.
                entry.getValue().SetCoef( coefs[ index ] );
                if ( coefs[ index ] < 0 )
                    _Messages.add( new Error( MESSAGE_CODE.COMPOUND_MOVE_FROM_REAGENTS.name(), TARGET.FORMULA.name(), entry.getKey() ) );

                reactionMap.put( entry.getKey(), entry.getValue() );
                }
            index++;
            }

        for ( Map.Entry < String, Compound > entry : products.entrySet() )
            {
            if ( coefs[ index ] == 0 )
                _Errors.add( new Error( ERROR_CODE.HAS_NULL_COEFFICIENT.name(), TARGET.FORMULA.name(), entry.getValue().Formula() ) );
            else
                {
                // Products are stored with the opposite sign of the solved value. A product solved
                // as 2 gets -2, while a reagent solved as 2 keeps 2. ReturnReaction puts positive
                // coefficients on the left and the rest on the right, so a solved value of the
                // other sign moves the compound to the other side, which the two move messages
                // report.
                entry.getValue().SetCoef( -1.0 * coefs[ index ] );
                if ( coefs[ index ] < 0 )
                    _Messages.add( new Error( MESSAGE_CODE.COMPOUND_MOVE_FROM_PRODUCTS.name(), TARGET.FORMULA.name(), entry.getKey() ) );

                reactionMap.put( entry.getKey(), entry.getValue() );
                }
            index++;
            }
        // Если все коэфициенты нулевые, это значит, что найдено только тривиальное решение
        if ( _Errors.size() == coefs.length )
            {
            _Errors.clear();
            _Errors.add( new Error( ERROR_CODE.ONLY_TRIVIAL_SOLUTION.name() ) );
            }
        return reactionMap;
        }

    /**
     * Получает список уникальных элементов из списка {@link Compound}
     *
     * @param compounds - список, из которого формируется список уникальных элементов. &lt;Формула, Вещество&gt;.
     * @return - список уникальных элементов
     */
    private List < String > GetUniqueElementsList ( Map < String, Compound > compounds )
        {
        List < String > uniqueElementsList = new ArrayList < String >();
        for ( Map.Entry < String, Compound > entry : compounds.entrySet() )
            {
            // Elements are collected in first-seen order across compounds, in the order
            // ElementList yields them, so matrix rows follow the order of the formulas entered.
            Map < String, Integer > elementList = entry.getValue().ElementList();
            for ( Map.Entry < String, Integer > elementEntry : elementList.entrySet() )
                if ( !uniqueElementsList.contains( elementEntry.getKey() ) )
                    uniqueElementsList.add( elementEntry.getKey() );
            }
        return uniqueElementsList;
        }

    /**
     * Разбор части уравнения на массив формул веществ с проверкой значений.
     *
     * @param equactionPart - строка с уравнением реакции на обработку
     * @return - массив формул веществ - объектов {@link Compound}.
     */
    public LinkedHashMap < String, Compound > ParseEquation ( String equactionPart )
        {

        // Обнуление списка ошибок.
        _Errors.clear();
        // Обнуление списка предупреждений.
        _Messages.clear();
        // Обнуление разобранной части уравнения. Если вылетит ошибка, то будет возвращена полученная строка
        _EquactionPart = "";
        try
            {
            // Массив с веществами: ключ - формула, значение - вещество
            LinkedHashMap < String, Compound > compounds = new LinkedHashMap < String, Compound >();
            // Строка с формулами веществ вида Cu+H2SO4 разбивается по знаку плюс, пробелы удаляются
            String[] compoundsStr = equactionPart.replace( " ", "" ).replace( "+", ":" ).split( ":" );

            // Проходим циклом по массиву формул
            for ( int index = 0; index < compoundsStr.length; index++ )
                {
                // исключаем строки нулевой длинны, такие будут при попытке разбить пустую строку и другие ошибочные случаи.
                if ( compoundsStr[ index ].length() > 0 )
                    {
                    // Создаем вещество.
                    Compound compound = new Compound( compoundsStr[ index ] );
                    // Если полученное вещество имеет ненулевой список ошибок, значит формула не прошла валидацию.
                    // Ошибки вещества переносятся в общий список ошибок
                    if ( compound.Errors().size() > 0 )
                        _Errors.addAll( compound.Errors() );
                    else if ( compound.Formula().length() > 0 )
                        {
                        // Проверяется, добавлена ли уже такая формула
                        if ( compounds.containsKey( compound.Formula() ) )
                            {
                            // Предупреждение о повторе добавляется для формулы только один раз
                            boolean add = true;
                            // Every message this method adds carries a FORMULA info, and the list
                            // was cleared at the start, so this lookup only sees duplicate
                            // warnings from the current string.
                            for ( Error message : _Messages )
                                if ( message.GetInfo( TARGET.FORMULA.name() ).Value().equals( compound.Formula() ) )
                                    add = false;
                            if ( add )
                                _Messages.add( new Error( MESSAGE_CODE.COMPOUND_DUBLICATED.name(), TARGET.FORMULA.name(), compound.Formula() ) );
                            }
                        else
                            {
                            // В список и ключей, и значений массива добавляются значения
                            compounds.put( compound.Formula(), compound );
                            // В переменную возвращаемой части уравнения дописывается знак плюс с нужными
                            // пробелами
                            _EquactionPart += ( _EquactionPart != "" ? " + " : "" ) + compound.Formula();
                            }
                        }
                    }
                }
            // On parse errors the original string is kept for display, and an empty map is
            // returned instead of the partial one.
            if ( Errors().size() > 0 )
                {
                // При ошибках разбора возвращается исходная строка
                _EquactionPart = equactionPart;
                return new LinkedHashMap < String, Compound >();
                }
            else if ( compounds.size() == 0 )
                {
                _Errors.add( new Error( ERROR_CODE.NO_COMPOUNDS.name(), TARGET.REACTION.name() ) );
                // Веществ не найдено, возвращается исходная строка
                _EquactionPart = equactionPart;
                }
            return compounds;
            }
        catch ( Exception e )
            {
            _Errors.clear();
            _Errors.add( new Error( ERROR_CODE.UNKNOWN_ERROR.name(), TARGET.EXCEPTION.name(), e.getMessage() ) );
            _EquactionPart = equactionPart;
            }
        return new LinkedHashMap < String, Compound >();
        }

    /**
     * Собрание строки, содержащей уравнение реакции. Возвращает значение в любом одном из 2 форматов - HTML или текст.
     * Вещества с положительным коэффициентом идут в левую часть, остальные - в правую.
     *
     * @param reaction   - Map&lt;String, Compound&gt;, содержащий "сбалансированную реакцию".
     * @param useHTMLTags - флажок выбора HTML режима
     * @return - строка с уравнением реакции.
     */
    public static String ReturnReaction ( Map < String, Compound > reaction, boolean useHTMLTags )
        {
        // Static and independent of the error lists, so calling it leaves the results of the last
        // parse intact.
        String reactionLeft = "";
        String reactionRight = "";
        for ( Map.Entry < String, Compound > entry : reaction.entrySet() )
            {
            String part;
            if ( !useHTMLTags )
                part = entry.getValue().CoefUI() + entry.getValue().Formula();
            else
                part = entry.getValue().CoefUI() + entry.getValue().FormulaHTML();

            // A zero coefficient also goes to the right side. An empty map gives " = ".
            if ( entry.getValue().CoefMath() > 0 )
                reactionLeft += ( reactionLeft != "" ? " + " : "" ) + part;
            else
                reactionRight += ( reactionRight != "" ? " + " : "" ) + part;
            }
        String reactionStr = reactionLeft + " = " + reactionRight;
        return reactionStr;
        }

    /**
     * Парсинг строки, содержащей обозначение элемента или его название. Возвращает объект-элемент
     *
     * @param inputStr - Строка, предположительно содержащая в себе обозначение или название элемента
     * @return - объект-элемент.
     */
    public MendeleevElement ParseElement ( String inputStr )
        {

        // Обнуление списка ошибок.
        _Errors.clear();
        // Обнуление списка предупреждений.
        _Messages.clear();
        try
            {
            // Убираем лишние пробелы вначале и конце
            String s = inputStr.trim();

            if ( s.length() == 0 )
                {
                _Errors.add( new Error( ERROR_CODE.EMPTY_INPUT.name(), TARGET.FORMULA.name(), TARGET.ELEMENT.name() ) );
                return new MendeleevElement();
                }

            // В случае с формулой элемента в строке должны быть только буквы
            Pattern patternValidSymbols = Pattern.compile( "[a-zA-Z]+" );
            Matcher matcherValidSymbols = patternValidSymbols.matcher( s );
            // Если символы в строке корректные продолжаем разбор
            if ( matcherValidSymbols.matches() )
                {
                // Перебираем все элементы, пока один из них не совпал со строкой
                Map < String, MendeleevElement > table = MendeleevTable.ElementsMap();
                for ( MendeleevElement element : table.values() )
                    {
                    // Symbols are compared case-insensitively, while names are matched only
                    // against the lower-cased input. The first match in the table's iteration
                    // order is returned.
                    if ( element.Label().toLowerCase().equals( s.toLowerCase() ) || element.Names().contains( s.toLowerCase() ) )
                        return element;
                    }

                _Errors.add( new Error( ERROR_CODE.UNKNOWN_ELEMENTS.name(), TARGET.FORMULA.name(), s ) );
                // On failure an empty MendeleevElement is returned instead of null, so callers
                // must check Errors to tell it from a found element.
                return new MendeleevElement();
                }
            else
                {
                _Errors.add( new Error( ERROR_CODE.INVALID_SYMBOLS.name(), TARGET.ELEMENT.name(), s ) );
                return new MendeleevElement();
                }
            }
        catch ( Exception e )
            {
            _Errors.clear();
            _Errors.add( new Error( ERROR_CODE.UNKNOWN_ERROR.name(), TARGET.EXCEPTION.name(), e.getMessage() ) );
            }
        return new MendeleevElement();
        }

    /**
     * Парсинг строки, содержащей обозначение элемента или его название, и строки с зарядом. Возвращает объект-элемент
     * @param inputStr - Строка, предположительно содержащая в себе обозначение или название искомого элемента
     * @param chargeStr - Строка, предположительно содержащая в себе число. Сила заряда или число избыточных или
     *                  недостаточных электронов. В число включается сам знак заряда - плюс или минус
     * @return - объект-элемент.
     */
    public MendeleevElement ParseIon ( String inputStr, String chargeStr )
        {
        // Обнуление списка ошибок.
        _Errors.clear();
        // Обнуление списка предупреждений.
        _Messages.clear();
        MendeleevElement element;
        try
            {
            element = ParseElement( inputStr );
            // ParseElement clears both lists itself, so any error here comes from the element
            // lookup. The charge is not examined for an unknown element.
            if ( _Errors.size() > 0 )
                return element;

            // Убираем лишние пробелы вначале и конце
            String s = chargeStr.trim();

            if ( s.length() == 0 )
                {
                _Errors.add( new Error( ERROR_CODE.EMPTY_INPUT.name(), TARGET.FORMULA.name(), TARGET.CHARGE.name() ) );
                return element;
                }

            // В строке заряда допустимы только цифры и знаки плюс и минус
            Pattern patternValidSymbols = Pattern.compile( "[0-9\\+-]+" );
            Matcher matcherValidSymbols = patternValidSymbols.matcher( s );
            // Если символы в строке корректные продолжаем разбор
            if ( !matcherValidSymbols.matches() )
                {
                _Errors.add( new Error( ERROR_CODE.INVALID_SYMBOLS.name(), TARGET.CHARGE.name(), s ) );
                return element;
                }

            // The charge is optional digits followed by exactly one sign at the end. "2+" gives 2,
            // "3-" gives -3, and a lone "+" or "-" gives 1 or -1, while "+2" is rejected. Digit
            // strings too long for int make parseInt throw, which ends in UNKNOWN_ERROR.
            Pattern pattern = Pattern.compile( MendeleevElement.CHARGE_PATTERN );
            Matcher matcher = pattern.matcher( s );
            if ( !matcher.find() )
                {
                _Errors.add( new Error( ERROR_CODE.INVALID_CHARGE_FORMAT.name(), TARGET.FORMULA.name(), s ) );
                return element;
                }

            // Charge is written to the element before validation, so an element returned with a
            // charge error still carries the parsed value. SetCharge is called only when every
            // check passes.
            element.Charge = matcher.group( 1 ).length() != 0 ? Integer.parseInt( matcher.group( 1 ) ) : 1;
            element.Charge *= matcher.group( 2 ).equals( "+" ) ? 1 : -1;
            // A positive charge cannot exceed the number of electrons on the external level.
            if ( element.Charge > 0 && element.ExternalLevelElectronCount() < element.Charge )
                {
                Error error = new Error( ERROR_CODE.POSITIVE_CHARGE_TOO_BIG.name() );
                error.Info.add( new Info( TARGET.CHARGE.name(), String.valueOf( element.Charge ) ) );
                error.Info.add( new Info( TARGET.ELEMENT.name(), String.valueOf( element.Label() ) ) );
                error.Info.add( new Info( TARGET.FORMULA.name(), inputStr ) );
                error.Info.add( new Info( TARGET.REPER.name(), String.valueOf( element.ExternalLevelElectronCount() ) ) );
                _Errors.add( error );
                }
            else if ( element.Charge < 0 )
                {
                // Отрицательный заряд недопустим, если на внешнем уровне есть d- или f-подуровень
                for ( ElectronSublevel electronSublevel : element.ElectronSublevelsExternal() )
                    if ( electronSublevel.Type().equals( "d" ) || electronSublevel.Type().equals( "f" ) )
                        {
                        Error error = new Error( ERROR_CODE.INVALID_NEGATIVE_CHARGE.name() );
                        error.Info.add( new Info( TARGET.CHARGE.name(), String.valueOf( Math.abs( element.Charge ) ) ) );
                        error.Info.add( new Info( TARGET.ELEMENT.name(), String.valueOf( element.Label() ) ) );
                        error.Info.add( new Info( TARGET.FORMULA.name(), inputStr ) );
                        _Errors.add( error );
                        break;
                        }
                }

            if ( _Errors.size() == 0 )
                {
                // A negative charge cannot exceed the free places on the external level. With a
                // total of 8 and 6 electrons present, at most 2 may be added. This check runs only
                // if the d/f check above added no error.
                if ( element.Charge < 0 && Math.abs( element.Charge ) > element.ExternalLevelElectronTotal() - element.ExternalLevelElectronCount() )
                    {
                    Error error = new Error( ERROR_CODE.NEGATIVE_CHARGE_TOO_BIG.name() );
                    error.Info.add( new Info( TARGET.CHARGE.name(), String.valueOf( Math.abs( element.Charge ) ) ) );
                    error.Info.add( new Info( TARGET.ELEMENT.name(), String.valueOf( element.Label() ) ) );
                    error.Info.add( new Info( TARGET.FORMULA.name(), inputStr ) );
                    error.Info.add( new Info( TARGET.REPER.name(), String.valueOf( element.ExternalLevelElectronTotal() - element.ExternalLevelElectronCount() ) ) );
                    _Errors.add( error );
                    }
                else if ( element.Charge == 0 )
                    {
                    Error error = new Error( ERROR_CODE.NULL_CHARGE.name() );
                    error.Info.add( new Info( TARGET.FORMULA.name(), inputStr ) );
                    _Errors.add( error );
                    }
                else element.SetCharge();
                }
            }
        catch ( Exception e )
            {
            _Errors.clear();
            _Errors.add( new Error( ERROR_CODE.UNKNOWN_ERROR.name(), TARGET.EXCEPTION.name(), e.getMessage() ) );
            element = new MendeleevElement();
            }
        return element;
        }

    /**
     * Парсинг строки с элементом, его порядковым номером и массой изотопа. Возвращает объект-элемент
     * @param inputStr - Строка с обозначением или названием элемента
     * @param indexStr - Строка с порядковым номером элемента
     * @param massStr - Строка с массой изотопа
     * @return - объект-элемент.
     */
    public MendeleevElement ParseIsotope ( String inputStr, String indexStr, String massStr )
        {
        // Обнуление списка ошибок.
        _Errors.clear();
        // Обнуление списка предупреждений.
        _Messages.clear();
        MendeleevElement element;
        try
            {
            element = ParseElement( inputStr );

            // Убираем лишние пробелы вначале и конце
            String s = indexStr.trim();
            String s1 = massStr.trim();

            if ( s.length() == 0 ) _Errors.add( new Error( ERROR_CODE.EMPTY_INPUT.name(), TARGET.FORMULA.name(), TARGET.INDEX.name() ) );
            if ( s1.length() == 0 ) _Errors.add( new Error( ERROR_CODE.EMPTY_INPUT.name(), TARGET.FORMULA.name(), TARGET.MASS.name() ) );
            // Errors from ParseElement are kept, so an unknown element and an empty index or mass
            // are reported together, and nothing is parsed further.
            if ( _Errors.size() > 0 )
                return element;

            // В строках номера и массы должны быть только цифры
            Pattern patternValidSymbols = Pattern.compile( "[0-9]+" );
            Matcher matcherValidSymbols = patternValidSymbols.matcher( s );
            if ( !matcherValidSymbols.matches() ) _Errors.add( new Error( ERROR_CODE.INVALID_SYMBOLS.name(), TARGET.INDEX.name(), s ) );

            matcherValidSymbols = patternValidSymbols.matcher( s1 );
            if ( !matcherValidSymbols.matches() ) _Errors.add( new Error( ERROR_CODE.INVALID_SYMBOLS.name(), TARGET.MASS.name(), s1 ) );

            if ( _Errors.size() > 0 )
                return element;

            int index = Integer.parseInt( s );
            int mass = Integer.parseInt( s1 );
            System.out.println( "index = " + index + " ; " + element.Index() );
            // The number must equal the element's own index, and the mass may not be below it.
            // Index 6 with mass 12 is accepted, but mass 5 is rejected. Only digits pass the check
            // above, so neither value can be negative.
            if ( index != element.Index() )
                {
                Error error = new Error( ERROR_CODE.INVALID_ELEMENT_INDEX.name() );
                error.Info.add( new Info( TARGET.ELEMENT.name(), element.Label() ) );
                error.Info.add( new Info( TARGET.INDEX.name(), s ) );
                _Errors.add( error );
                }
            else if ( mass < index )
                {
                Error error = new Error( ERROR_CODE.INVALID_ELEMENT_MASS.name() );
                error.Info.add( new Info( TARGET.ELEMENT.name(), element.Label() ) );
                error.Info.add( new Info( TARGET.MASS.name(), s1 ) );
                _Errors.add( error );
                }
            else
                element.SetIsotope( mass );
            }
        catch ( Exception e )
            {
            _Errors.clear();
            _Errors.add( new Error( ERROR_CODE.UNKNOWN_ERROR.name(), TARGET.EXCEPTION.name(), e.getMessage() ) );
            element = new MendeleevElement();
            }
        return element;
        }

    }
